/*
 * Tests the article comment screen and the reply screen against the stub backend. The signed-in
 * user is the one UserUtils stores, and each test sets it first. Comments are added through the
 * write popup, and each check waits on the list's row count, since loads run in the background. An
 * empty post, a guest and an unknown user id are each turned away at a different point: by a
 * toast, by the login screen, or by the server's reply. The article header's web view must report
 * a page load before the comment rows turn visible.
 */
package com.eltetor.integrate.ty.modules.convenience.information;

import static com.eltetor.integrate.ty.Backend.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Comment;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.common.view.X5WebView;
import com.eltetor.integrate.ty.modules.main.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Job 2: an article lists its comments, takes a new one (not an empty one); a comment lists and takes replies. */
@RunWith(RobolectricTestRunner.class)
public class InfoDetailActivityTest {

    /**
     * Stores a user with only the given id as the current user; a null id stores null, which
     * leaves the app with nobody signed in.
     */
    private static void signIn(String id) {
        User user = null;
        if (id != null) {
            user = new User();
            user.setId(id);
        }
        new UserUtils(RuntimeEnvironment.getApplication()).saveCurrentUser(user);
    }

    /**
     * The list sits in the fragment placed in contain_layout on both the article and the reply
     * screens.
     */
    private static ListView list(android.support.v4.app.FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.contain_layout).getView().findViewById(R.id.main_ylv);
    }

    private static String text(ListView lv, int row, int id) {
        // Adds the header count, so row 0 is the first data row.
        View v = lv.getAdapter().getView(lv.getHeaderViewsCount() + row, null, lv);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens the write popup of the screen and publishes the text. */
    private static void publish(Activity a, String content) {
        a.findViewById(R.id.write_layout).performClick();
        // Lets the click's posted work run, so the popup exists before it is looked up.
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.content_et)).setText(content);
        popup.getContentView().findViewById(R.id.submit_tv).performClick();
    }

    @Test
    public void commentsAndReplies() throws Exception {
        // A live reference to the server's table, so later size checks see rows the screen adds.
        List<Map<String, Object>> comments = Backend.get().table("infoComments");
        signIn("1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class)
                .putExtra("url_id", "http://news.example/hotevent/1.html").putExtra("info_id", "he1");
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, open).setup().get();
        final ListView lv = list(detail);
        // The article he1 starts with two comments.
        Backend.await(() -> rows(lv) == 2);
        assertEquals("已转发", text(lv, 0, R.id.content_tv));

        int before = comments.size();
        publish(detail, "   ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // A whitespace-only post gets a toast, and nothing reaches the table.
        assertEquals(before, comments.size());

        publish(detail, "写得好");
        Backend.await(() -> rows(lv) == 3);
        // New comments appear at row 0, so the list shows the newest first.
        assertEquals("写得好", text(lv, 0, R.id.content_tv));
        // The name shown for user id 1.
        assertEquals("小明", text(lv, 0, R.id.name_tv));
        // The server stores the new comment under the article id from the intent.
        assertEquals("he1", comments.get(comments.size() - 1).get("infoId"));

        // After the new comment takes row 0, the two seeded comments are rows 1 and 2, so data row
        // 2 is the first seeded comment.
        lv.performItemClick(null, lv.getHeaderViewsCount() + 2, 0); // the first seeded comment
        Intent reply = shadowOf(detail).getNextStartedActivity();
        // The clicked comment is passed whole to the reply screen as a Parcelable.
        Comment c1 = reply.getParcelableExtra("info_comment");
        assertEquals("c1", c1.getId());

        CommentDetailActivity replies = Robolectric.buildActivity(CommentDetailActivity.class, reply).setup().get();
        final ListView rv = list(replies);
        Backend.await(() -> rows(rv) == 1);
        assertEquals("同意", text(rv, 0, R.id.content_tv));
        publish(replies, "赞同");
        Backend.await(() -> rows(rv) == 2);
        // Unlike comments, a new reply is added after the existing one, at row 1.
        assertEquals("赞同", text(rv, 1, R.id.content_tv));
        // Reads adapter position 1 directly, without the header offset, and checks its reply-count
        // label.
        assertEquals("1回复", ((TextView) rv.getAdapter().getView(1, null, rv).findViewById(R.id.reply_count_tv)).getText().toString());
    }

    @Test
    public void guestSignsInFirstAndUnknownUserIsRefused() throws Exception {
        Backend.get();
        // Starts signed out, so writing needs a login first.
        signIn(null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class).putExtra("info_id", "he2");
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.write_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // on the reply screen too; once signed in there, the editor opens
        Comment c1 = new Comment();
        c1.setId("c1");
        CommentDetailActivity replies = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent().putExtra("info_comment", c1)).setup().get();
        replies.findViewById(R.id.write_layout).performClick();
        Intent login = shadowOf(replies).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        signIn("1");
        // The user is stored before RESULT_OK is delivered, so the reply screen finds someone
        // signed in when it handles the result.
        shadowOf(replies).receiveResult(login, Activity.RESULT_OK, null);
        replies.findViewById(R.id.write_layout).performClick();
        ShadowLooper.idleMainLooper();
        // Once signed in, the tap opens the popup and starts no other screen.
        assertNull(shadowOf(replies).getNextStartedActivity());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Id 999 passes the local sign-in check; only the server's answer turns the post away.
        signIn("999");
        detail = Robolectric.buildActivity(InfoDetailActivity.class, open).setup().get();
        publish(detail, "你好");
        Backend.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentsShowOnceTheArticlePageHasLoaded() throws Exception {
        Backend.get();
        signIn("1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class)
                .putExtra("url_id", "http://news.example/hotevent/1.html").putExtra("info_id", "he1");
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, open).setup().get();
        final ListView lv = list(detail);
        Backend.await(() -> rows(lv) >= 2);
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        // Comment rows stay hidden while the article page has not loaded.
        assertEquals(View.GONE, row.findViewById(R.id.item_layout).getVisibility());

        View top = lv.getAdapter().getView(1, null, lv); // the article header
        X5WebView page = top.findViewById(R.id.detail_x5wv);
        // Must come before loadUrl, so that the load fires the client's page-start and page-finish
        // callbacks.
        shadowOf((WebView) page.getChildAt(0)).performSuccessfulPageLoadClientCallbacks();
        page.loadUrl("http://news.example/hotevent/1.html");
        ShadowLooper.idleMainLooper();
        // Finishing the page load hides the progress bar.
        assertEquals(View.GONE, top.findViewById(R.id.progressBar).getVisibility());
        row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        // After the page has loaded, the same row is built again and is now shown.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_layout).getVisibility());

        // a link opens in the same page; an auth challenge is answered with the stored credentials
        WebView inner = (WebView) page.getChildAt(0);
        // Returning true means the client handles the link by loading it in the same view, which
        // the last loaded URL confirms.
        assertTrue(shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "http://news.example/hotevent/2.html"));
        assertEquals("http://news.example/hotevent/2.html", shadowOf(inner).getLastLoadedUrl());
        final boolean[] asked = new boolean[1];
        shadowOf(inner).getWebViewClient().onReceivedHttpAuthRequest(inner, new HttpAuthHandler() {
            @Override
            public boolean useHttpAuthUsernamePassword() {
                // Records that the client asked whether stored credentials may be used, and
                // answers yes.
                return asked[0] = true;
            }
        }, "news.example", "news");
        assertTrue(asked[0]);
    }

    @Test
    public void secondDetailScreenBuilds() {
        InfoDetailActivity2 a = Robolectric.buildActivity(InfoDetailActivity2.class,
                new Intent().putExtra(InfoDetailActivity2.INFO_URL, "http://news.example/hotevent/1.html")).setup().get();
        ListView lv = a.findViewById(R.id.detail_dlv);
        assertNotNull(lv.getAdapter());
        // Ten items, plus one more adapter entry.
        assertEquals(10 + 1, lv.getAdapter().getCount());
    }
}
