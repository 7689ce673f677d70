/*
 * Opens screens that use the drop list popup and the write popup, gets each popup from the
 * application shadow and acts on its content view. The first test waits for PublishActivity's
 * feedback types to load, opens the list and picks the second type. It then checks that the popup
 * closed and the arrow turned back. The second test saves a current user and opens
 * CommentDetailActivity for comment c1. It tries an empty submit, then a padded reply, and reads
 * the reply back from the server's table.
 */
package com.eltetor.integrate.ty.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Comment;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.modules.convenience.information.CommentDetailActivity;
import com.eltetor.integrate.ty.modules.interaction.PublishActivity;
import com.eltetor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The drop list and the write popup hand what is chosen or written back to their screens. */
@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

    private static PopupWindow popup() {
        // Gives the popup shown last in the app, so each call must come after the click that opens
        // the wanted one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void dropListGivesTheChosenFeedbackType() throws Exception {
        Backend.get();
        PublishActivity a = Robolectric.buildActivity(PublishActivity.class).setup().get();
        final TextView type = a.findViewById(R.id.type_tv);
        // The default type appears only once the server has answered.
        Backend.await(() -> "城市管理".equals(type.getText().toString()));
        a.findViewById(R.id.type_layout).performClick();
        ListView list = (ListView) popup().getContentView();
        assertEquals(3, list.getAdapter().getCount());
        // Item 1 of the 3 is the second feedback type.
        list.performItemClick(null, 1, 1);
        assertEquals("交通出行", type.getText().toString());
        assertFalse(popup().isShowing());
        // A rotation of 0 shows the arrow turned back on close.
        assertEquals(0f, a.findViewById(R.id.type_arrow_iv).getRotation(), 0f);
    }

    @Test
    public void writePopupSendsTheReplyAndRefusesEmptyText() throws Exception {
        StubServer server = Backend.get();
        User user = new User();
        user.setId("1");
        // Saved before the screen opens, so the reply is sent as user 1.
        new UserUtils(RuntimeEnvironment.getApplication()).saveCurrentUser(user);
        Comment comment = new Comment();
        comment.setId("c1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class).putExtra("info_comment", comment);
        CommentDetailActivity a = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();

        a.findViewById(R.id.write_layout).performClick();
        final PopupWindow write = popup();
        assertTrue(write.isShowing());
        // The bottom bar is hidden while the popup shows.
        assertEquals(View.GONE, a.findViewById(R.id.bottom_layout).getVisibility());
        write.getContentView().findViewById(R.id.submit_tv).performClick();
        // An empty text is refused with a toast.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) write.getContentView().findViewById(R.id.content_et)).setText(" 说得好 ");
        write.getContentView().findViewById(R.id.submit_tv).performClick();
        Backend.await(() -> !write.isShowing());
        // The last row of the replies table is the newest reply.
        Map<String, Object> reply = server.table("infoCommentReplies").get(server.table("infoCommentReplies").size() - 1);
        // The spaces around the text are trimmed before it is stored.
        assertEquals("说得好", reply.get("content"));
        assertEquals("c1", reply.get("commentId"));
        // The input is emptied after a successful send.
        assertEquals("", ((EditText) write.getContentView().findViewById(R.id.content_et)).getText().toString());
    }
}
