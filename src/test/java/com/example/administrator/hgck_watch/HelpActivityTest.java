package com.example.administrator.hgck_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The help screen's topics: collapsed to one line at start, a tap expands one, a second collapses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpActivityTest {

    @Test
    public void topicTogglesBetweenOneLineAndFullText() {
        HelpActivity activity = Robolectric.setupActivity(HelpActivity.class);
        TextView topic = (TextView) activity.findViewById(R.id.messagehelp);
        assertEquals(TextUtils.TruncateAt.END, topic.getEllipsize());
        assertEquals(1, topic.getMaxLines());

        topic.performClick();
        assertNull(topic.getEllipsize());
        assertEquals(Integer.MAX_VALUE, topic.getMaxLines());

        topic.performClick();
        assertEquals(TextUtils.TruncateAt.END, topic.getEllipsize());
        assertEquals(1, topic.getMaxLines());

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
