/*
 * Robolectric tests drive FXAlertDialog through its agree mode, its reminder mode and the back
 * key. Each test first calls show, which builds a real activity, attaches a listener that records
 * the outcome and displays the dialog. Assertions then read views by resource id and simulate
 * button clicks, checking the reported boolean and that the dialog closed.
 */
package org.cocos2dx.cpp.xieyi;

import static org.junit.Assert.*;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.wjhdaabb.zbw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FXAlertDialogTest {
    private FXAlertDialog dialog;
    /**
     * Null until the listener fires, so comparing it with true or false also fails when no
     * callback happened.
     */
    private Boolean result;

    private void show(boolean isAgree) {
        SpannableString ss = new SpannableString("ab");
        // Two one-character URL spans, so the content view should expose exactly two URLs.
        ss.setSpan(new URLSpan("a"), 0, 1, 0);
        ss.setSpan(new URLSpan("b"), 1, 2, 0);
        dialog = new FXAlertDialog(Robolectric.setupActivity(Activity.class), ss, isAgree);
        dialog.setListener(agree -> result = agree);
        dialog.show();
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void agreeModeOkReportsTrue() {
        show(true);
        TextView content = dialog.findViewById(R.id.fx_tv_new_rule);
        assertEquals(2, content.getUrls().length);
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals("用户协议与隐私政策", text(R.id.fx_id_real_tip));
        dialog.findViewById(R.id.fx_btn_realname_ok).performClick();
        assertEquals(true, result);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void reminderCancelReportsFalse() {
        show(false);
        assertEquals("温馨提示", text(R.id.fx_id_real_tip));
        assertEquals("我再想想", text(R.id.fx_btn_realname_ok));
        assertEquals("取消授权", text(R.id.fx_btn_realname_next));
        dialog.findViewById(R.id.fx_btn_realname_next).performClick();
        assertEquals(false, result);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backKeyDoesNotClose() {
        show(true);
        // The dialog must stay visible, since a default cancelable Dialog would dismiss on back.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
