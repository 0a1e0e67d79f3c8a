/*
 * Checks two utilities on their own, without the test server: the phone-number rule that login
 * uses, and a bean list stored with SPUtils and read back.
 */
package com.bratanor.newborn.utils;

import android.content.Context;

import com.bratanor.newborn.bean.MusicListBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules of the base layer that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void phoneNumberRuleOfTheLogin() {
        assertTrue(StringUtils.isPhoneNumberValid("13800000000"));
        assertTrue(StringUtils.isPhoneNumberValid("19912345678"));
        // A number must be 11 digits and start with an accepted prefix: 13 and 19 pass and 12
        // fails. Lengths of 10 and 12, a letter and an empty string are all rejected.
        assertFalse(StringUtils.isPhoneNumberValid("12800000000"));
        assertFalse(StringUtils.isPhoneNumberValid("1380000000"));
        assertFalse(StringUtils.isPhoneNumberValid("138000000001"));
        assertFalse(StringUtils.isPhoneNumberValid("1380000000a"));
        assertFalse(StringUtils.isPhoneNumberValid(""));
    }

    @Test
    public void beanListSurvivesTheStore() {
        Context context = RuntimeEnvironment.getApplication();
        // A key with nothing stored under it reads back as null.
        assertNull(SPUtils.getBean(context, "data"));
        List<MusicListBean.DataBean.ListBean> songs = new ArrayList<>();
        // The bean is built from JSON with Gson, so only id and name are set.
        songs.add(new Gson().fromJson("{\"id\":7,\"name\":\"摇篮曲\"}", MusicListBean.DataBean.ListBean.class));
        SPUtils.putBean(context, "data", songs);
        List<MusicListBean.DataBean.ListBean> back = SPUtils.getBean(context, "data");
        assertEquals(1, back.size());
        assertEquals("摇篮曲", back.get(0).getName());
    }
}
