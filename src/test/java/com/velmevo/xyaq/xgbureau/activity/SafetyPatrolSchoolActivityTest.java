/*
 * Checks the school patrol home screen for a safety login. It covers today's counters, the refusal
 * of a future date from the calendar, and the tiles that open the record list, the statistics and
 * the scanner. Each tile's intent is taken from the started-intent queue. The main looper is idled
 * between clicks so work posted by the previous click runs first.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.os.Looper;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.activity.barcodescan.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.velmevo.xyaq.xgbureau.activity.PatrolRecordNewActivityTest.daysAgo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SafetyPatrolSchoolActivityTest extends AppTestCase {

    @Test
    public void todaysCountsAndTilesOpenTheRecordsStatisticsAndScan() throws Exception {
        loginAs("nz_safety");
        final SafetyPatrolSchoolActivity a = Robolectric.buildActivity(SafetyPatrolSchoolActivity.class).setup().get();
        // this morning's corridor patrol is the day's one done patrol
        waitFor(() -> a.tv_2.getText().toString().equals("1"));
        // The banner text is built from the task count shown in tv_1.
        assertEquals("今天有" + a.tv_1.getText() + "个巡查任务!", a.tv_count.getText().toString());

        // a future day is refused: the tiles keep today
        a.findViewById(R.id.ib_calendar).performClick();
        // pickYear comes from the test base and picks a year in the open date picker. Next year is
        // after today on any run, so the pick is refused.
        pickYear(Calendar.getInstance().get(Calendar.YEAR) + 1);
        assertEquals("选择日期不能大于当前日期", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.layout2).performClick();
        // The record tile passes cursor 1 and today's date, showing that the refused pick left the
        // date unchanged.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PatrolRecordNewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("cursor", -1));
        assertEquals(daysAgo(0), i.getStringExtra("date"));

        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.layout4).performClick();
        i = shadowOf(a).getNextStartedActivity();
        // The statistics tile passes tag "2", while the leader view in the statistics tests is
        // opened with tag "1".
        assertEquals(RecordStatisticalActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("tag"));

        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.erweima).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
