package com.privezo.nms;

import android.app.Application;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.privezo.nms.weidgets.CommentExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {
    @Test
    public void resourcesAndWidgetLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("NMS", app.getString(R.string.app_name));
        CommentExpandableListView list = new CommentExpandableListView(app, null);
        assertEquals(true, list.isNestedScrollingEnabled());
    }
}
