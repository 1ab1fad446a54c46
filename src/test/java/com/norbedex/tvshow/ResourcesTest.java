package com.norbedex.tvshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Xml;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** The built resources hold the committed R.java's ids (anim and attr types swapped after aapt). */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void animAndStyleableResolveAtCommittedIds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.balloonscale);
        assertEquals(Animation.INFINITE, anim.getRepeatCount());

        XmlPullParser parser = context.getResources().getLayout(R.layout.activity_yin_si);
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if ("com.norbedex.tvshow.view.SwitchButton".equals(parser.getName())) break;
        }
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.SwitchButton);
        assertTrue(a.hasValue(R.styleable.SwitchButton_switch_state));
        a.recycle();
        assertEquals("投屏", context.getString(R.string.app_name));
    }
}
