/*
 * Drives AlertDialogs.Builder inside a Robolectric activity. It sets a title, a message, an input
 * field and two buttons, and shows the dialog. It then reads the resulting platform AlertDialog
 * through its shadow and checks what the positive listener receives when pressed.
 */
package com.eldero.android.complat.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogsTest {

    @Test
    public void showsTitleMessageAndButtonsAndPassesInputToThePressedButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        AlertDialogs.Builder builder = new AlertDialogs.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("是否需要清空所有缓存");
        builder.enableInput();
        // The cast fixes the lambda's target type to this listener; it joins which, the button
        // text and the typed value into one recorded string.
        builder.setPositiveButton("清空", (AlertDialogs.Builder.OnPositiveListener) (which, text, value) -> clicks.add(which + text + value));
        builder.setNegativeButton("取消", (AlertDialogs.Builder.OnNegativeListener) (which, text, value) -> clicks.add(which + text));
        builder.create().show();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("是否需要清空所有缓存", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ((EditText) shadowOf(dialog).getView()).setText("abc");

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work posted by the click runs only once the main looper is drained, so the checks come
        // after this.
        shadowOf(Looper.getMainLooper()).idle();
        // Positive press gives which 1, the button label and the typed input, so exactly one
        // entry; the negative listener never ran.
        assertEquals("[1清空abc]", clicks.toString());
        assertFalse(dialog.isShowing());
    }
}
