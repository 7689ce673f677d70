/*
 * Walks the picture-picking flow end to end. PicFolderActivity lists albums, PicSelectActivity
 * picks within one and PictureActivity previews, with the chosen paths travelling back as the
 * selectedImgs result extra. The nested Media provider answers every query with the rows the test
 * put into ROWS. It is registered under the media authority so the app's image queries reach it.
 * picture() writes an empty file and adds its row, so each row has a real file unless it is added
 * by hand, like id 4. The last step opens PictureActivity on resource ids through
 * CommonStartUtils.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.LocalAlbum;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.common.utils.LocalAlbumUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PicFolderActivityTest {

    /** The device's image table: one row per picture file. */
    public static class Media extends ContentProvider {
        /**
         * Static and never cleared here, so the rows stay for later tests in the same JVM; each
         * row holds id, file path and album name, in that order.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Ignores projection, selection and sort order: every query gets all rows with these
            // three columns, in insertion order.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME});
            for (Object[] row : ROWS) c.addRow(row);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static String picture(String dir, String name, int id) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), dir + "/" + name);
        // Creates the album folder; if it already exists, mkdirs returns false and nothing
        // changes.
        f.getParentFile().mkdirs();
        // An empty file is enough for the row to pass a check that its file exists.
        new FileOutputStream(f).close();
        // The album name is the folder name, so pictures group by dir.
        Media.ROWS.add(new Object[]{id, f.getPath(), dir});
        return f.getPath();
    }

    @Test
    public void albumsListedPicksLimitedAndPathsHandedBack() throws Exception {
        String a1 = picture("Camera", "a1.jpg", 1);
        picture("Camera", "a2.jpg", 2);
        picture("Screenshots", "s1.jpg", 3);
        Media.ROWS.add(new Object[]{4, "/gone/x.jpg", "Camera"}); // a row whose file is gone is left out
        // The authority media is the one MediaStore content uris use, so queries on them land in
        // this provider.
        Robolectric.setupContentProvider(Media.class, "media");
        LocalAlbumUtils.instance = null; // the album singleton of an earlier test holds that test's resolver

        // A LIMIT_NUM of 1 caps the selection at one picture.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PicFolderActivity.class).putExtra(PicFolderActivity.LIMIT_NUM, 1);
        PicFolderActivity folders = Robolectric.buildActivity(PicFolderActivity.class, start).setup().get();
        ListView albums = folders.findViewById(R.id.album_lv);
        // await keeps pumping the looper until both albums are in the adapter.
        Backend.await(() -> albums.getAdapter() != null && albums.getAdapter().getCount() >= 2);
        assertEquals(2, albums.getAdapter().getCount());
        // The album order is not fixed, so the Camera index is looked up rather than assumed.
        int camera = "Camera".equals(((LocalAlbum) albums.getAdapter().getItem(0)).getName()) ? 0 : 1;
        // Camera counts 2, a1 and a2; the row for the missing file is left out.
        assertEquals(2, ((LocalAlbum) albums.getAdapter().getItem(camera)).getCount());

        // No view is needed; the position and the id are both the album's index.
        albums.performItemClick(null, camera, camera);
        // The folder screen started the picker for a result; its intent is used to build the real
        // PicSelectActivity.
        Intent pick = shadowOf(folders).getNextStartedActivityForResult().intent;
        PicSelectActivity select = Robolectric.buildActivity(PicSelectActivity.class, pick).setup().get();
        GridView grid = select.findViewById(R.id.pic_gv);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // The second tap goes past the limit of 1 and only brings a toast, so the done label reads
        // one of one.
        grid.performItemClick(null, 1, 1);
        assertEquals("最多只能选择1张照片", ShadowToast.getTextOfLatestToast());
        TextView done = select.findViewById(R.id.top_right_tv);
        assertEquals("完成(1/1)", done.getText().toString());

        // 预览 pages through the chosen pictures.
        select.findViewById(R.id.preview_tv).performClick();
        Intent preview = shadowOf(select).getNextStartedActivity();
        PictureActivity pictures = Robolectric.buildActivity(PictureActivity.class, preview).setup().get();
        // Only the one chosen picture is paged.
        assertEquals(1, ((ViewPager) pictures.findViewById(R.id.main_vp)).getAdapter().getCount());

        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent picked = shadowOf(select).getResultIntent();
        // The picture picked first, a1, is the path handed back.
        assertEquals(a1, picked.getStringArrayListExtra("selectedImgs").get(0));
        // The two screens were built separately, so the picker's result is delivered by hand; the
        // folder screen then passes the list on as its own result and finishes.
        shadowOf(folders).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(Activity.RESULT_OK, shadowOf(folders).getResultCode());
        assertEquals(1, shadowOf(folders).getResultIntent().getStringArrayListExtra("selectedImgs").size());
        assertEquals(true, folders.isFinishing());

        // Resource pictures open at the one asked for.
        CommonStartUtils.startIdPicture(folders, new ArrayList<>(Arrays.asList(R.mipmap.default_icon, R.mipmap.default_head_icon)), 1);
        ViewPager pages = Robolectric.buildActivity(PictureActivity.class, shadowOf(folders).getNextStartedActivity())
                .setup().get().findViewById(R.id.main_vp);
        assertEquals(2, pages.getAdapter().getCount());
        // The pager starts at index 1, the second picture.
        assertEquals(1, pages.getCurrentItem());
    }
}
