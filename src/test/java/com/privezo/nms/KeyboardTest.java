/*
 * Fakes the soft keyboard by shrinking the default display's height and firing a global layout
 * pass on the shop screen. The test then checks that the comment box replaces the meal bar, that
 * hiding the keyboard clears the typed text, and which events the shop receives on `QmsBus`.
 */
package com.privezo.nms;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.activity.ShopActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The keyboard showing and hiding reaches the shop screen, whose bottom bar follows it. */
public class KeyboardTest extends AppTest {

    @Test
    public void shopCommentBoxFollowsTheKeyboard() {
        ShopActivity shop = start(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("relId", 1));
        List<QmsEvent> events = new ArrayList<>();
        // Collects every default event the bus delivers to the shop, so the list size counts the
        // show and the hide.
        QmsBus.getDefault().acceptDefaultEvent(shop, events::add);
        View edit = shop.findViewById(R.id.ll_edit);
        assertEquals(View.GONE, edit.getVisibility());

        int screen = shop.getWindow().getDecorView().getHeight();
        // A visible height 200 below the decor view's height is read as a shown keyboard. The
        // first event's value is that 200 difference, and the hide sends an event with code 1.
        keyboard(shop, screen - 200);
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.ll_meal).getVisibility());
        ((EditText) shop.findViewById(R.id.edt_content)).setText("好吃");

        keyboard(shop, screen);
        assertEquals(View.GONE, edit.getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_meal).getVisibility());
        assertEquals("", ((EditText) shop.findViewById(R.id.edt_content)).getText().toString());
        assertEquals(2, events.size());
        assertEquals(200, events.get(0).getEvent());
        assertEquals(1, events.get(1).getCode());
    }

    /** The window's visible frame (Robolectric's is the display's) shrinks to the given height, then a layout pass reports. */
    private static void keyboard(Activity activity, int visibleHeight) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(visibleHeight);
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        // Runs the work posted by the layout callback, so visibility changes are done before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
