/*
 * Robolectric tests for the checks the homework publish dialogs make before anything is sent. Each
 * test starts a local server, logs in against it and opens an AssignPublishDialog whose class list
 * is loaded from that server. The test then clicks buttons and reads the result from the latest
 * toast text or from the fields the dialog's callback fills. A field still null means nothing was
 * published. PickerDateTimeDialog is also tested alone, with its listener capturing the outcome.
 */
package com.talletia.assignwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.assignwork.ui.AssignPublishDialog;
import com.talletia.assignwork.ui.PickerDateTimeDialog;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.wqbook.api.Calls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import server.Server;
import server.StandIn;

/** The checks the publish dialogs make before a homework goes out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TeacherWorkApplication.class)
public class PublishRulesTest {

    private Server server;
    private Activity activity;
    /**
     * Filled only by the publish callbacks. JUnit makes a new instance per test, so this starts
     * null in each test.
     */
    private ArrayList<AddHomeworkClassSendEntity> published;
    private String publishedName;

    @Before
    public void setUp() {
        // The server has to be running before its port is handed to the API below.
        server = StandIn.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        // The API is initialised before the base URL is set. The login token is then passed to
        // initUserInfo, so later dialog requests are made as this user.
        HomeWorkApi.build().init(activity.getApplication());
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        UserEntity login = Calls.await(l -> HomeWorkApi.build().login("t2001", "123456", l));
        HomeWorkApi.build().initUserInfo(login.getToken(), "2001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The type picks the dialog mode: 202 is used for bank homework and 201 for attachment
     * homework.
     */
    private AssignPublishDialog dialog(int type) {
        AssignPublishDialog dialog = new AssignPublishDialog(activity, type, "101", new AssignPublishDialog.CallBackLitener() {
            @Override
            public void publishAttachWork(ArrayList<AddHomeworkClassSendEntity> classArray) {
                published = new ArrayList<>(classArray);
            }

            @Override
            public void pubishBankWork(ArrayList<AddHomeworkClassSendEntity> classArray, String name) {
                published = new ArrayList<>(classArray);
                publishedName = name;
            }
        });
        dialog.setWorkCatalogInfo("", "第一章 有理数");
        dialog.show();
        final ListView classes = (ListView) dialog.findViewById(R.id.listview_assign_publish_class);
        // Class rows arrive asynchronously from the server. This waits (limit 10000) until both
        // are in the adapter, so tests can touch rows safely.
        assertTrue(StandIn.idleUntil(() -> classes.getAdapter().getCount() == 2, 10000));
        return dialog;
    }

    private String toast() {
        // Reads the text from the toast's custom view rather than the toast's own text. If no
        // toast was shown, getLatestToast returns null and this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_msg)).getText().toString();
    }

    /** A bank homework needs a name of 1 to 50 characters; then the first class goes out with it. */
    @Test
    public void bankHomeworkNeedsANameUpToFiftyCharacters() {
        AssignPublishDialog dialog = dialog(202);
        View sure = dialog.findViewById(R.id.btn_assign_publish_sure);
        sure.performClick();
        assertEquals(activity.getString(R.string.input_word_empty), toast());
        assertNull(published);

        TextView name = (TextView) dialog.findViewById(R.id.edt_assign_publish_name);
        // A zeroed char[51] turned into 51 copies of one character, one more than the 50 allowed.
        name.setText(new String(new char[51]).replace('\0', '题'));
        sure.performClick();
        assertEquals(String.format(activity.getString(R.string.input_word_exceed), 50), toast());
        assertNull(published);

        // The leading and trailing spaces are stripped by the dialog, as the expected published
        // name shows.
        name.setText(" 有理数练习 ");
        sure.performClick();
        assertEquals("有理数练习", publishedName);
        assertEquals(1, published.size());
        assertEquals("1", published.get(0).getClassId());
    }

    /** An attachment homework with its only chosen class unticked is not published. */
    @Test
    public void publishingNeedsAClass() {
        AssignPublishDialog dialog = dialog(201);
        ListView classes = (ListView) dialog.findViewById(R.id.listview_assign_publish_class);
        // A freshly inflated row. Unticking its checkbox only matters because the row writes the
        // choice back into the adapter's data.
        View row = classes.getAdapter().getView(0, null, classes);
        ((CheckBox) row.findViewById(R.id.chkbox_publish_class)).setChecked(false);
        dialog.findViewById(R.id.btn_assign_publish_sure).performClick();
        assertEquals(activity.getString(R.string.attachment_class_must), toast());
        assertNull(published);
    }

    /** A start picked for a class is what its row shows when shown again, and what goes out. */
    @Test
    public void pickedStartIsShownOnTheRowAgain() {
        AssignPublishDialog dialog = dialog(201);
        ListView classes = (ListView) dialog.findViewById(R.id.listview_assign_publish_class);
        // Tapping the start area opens the date-time picker, which is then the latest dialog
        // shown.
        classes.getAdapter().getView(0, null, classes).findViewById(R.id.lLay_start).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.btn_sure).performClick();
        // The row is rebuilt from adapter data, so the text read comes from the stored start
        // rather than the view that was clicked.
        View row = classes.getAdapter().getView(0, null, classes);
        String shown = ((TextView) row.findViewById(R.id.txt_assign_publish_starttime)).getText().toString();
        dialog.findViewById(R.id.btn_assign_publish_sure).performClick();
        // The row shows exactly the first 16 characters of the start string sent with the class.
        assertEquals(published.get(0).getStartTimeStr().substring(0, 16), shown);
    }

    /** A start time may be neither past nor after the end; an end time may not be before the start. */
    @Test
    public void pickedTimesMustKeepStartBeforeEnd() {
        // A one-element array lets the anonymous listener record either a Boolean from showError
        // or a Date from setNewDate.
        final Object[] got = new Object[1];
        PickerDateTimeDialog.OnPickerDateListener listener = new PickerDateTimeDialog.OnPickerDateListener() {
            @Override
            public void setNewDate(Date newDate) {
                got[0] = newDate;
            }

            @Override
            public void showError(Boolean bStartlate) {
                got[0] = bStartlate;
            }
        };
        // One hour is 3,600,000 ms. Making it a long keeps products like 48 * hour in long
        // arithmetic.
        long hour = 3600 * 1000L;
        Date now = new Date();
        // The flag false means a start is being picked, with the end as the second date. A start
        // two hours in the past gives showError(TRUE).
        pick(new PickerDateTimeDialog(activity, new Date(now.getTime() - 2 * hour), new Date(now.getTime() + 24 * hour), false, listener));
        assertEquals(Boolean.TRUE, got[0]);
        // A start 48 hours ahead is after the 24-hour end, which gives showError(FALSE).
        pick(new PickerDateTimeDialog(activity, new Date(now.getTime() + 48 * hour), new Date(now.getTime() + 24 * hour), false, listener));
        assertEquals(Boolean.FALSE, got[0]);
        Date start = new Date(now.getTime() + 2 * hour);
        // With the flag true, an end at +1 h is before the +2 h start, which gives
        // showError(TRUE).
        pick(new PickerDateTimeDialog(activity, new Date(now.getTime() + hour), start, true, listener));
        assertEquals(Boolean.TRUE, got[0]);
        // An end at +5 h is after the start, so the picked Date is delivered.
        pick(new PickerDateTimeDialog(activity, new Date(now.getTime() + 5 * hour), start, true, listener));
        assertTrue(got[0] instanceof Date);
    }

    /**
     * The picker is confirmed without being changed, so the date passed to the constructor is the
     * one that gets checked.
     */
    private void pick(PickerDateTimeDialog dialog) {
        dialog.show();
        dialog.findViewById(R.id.btn_sure).performClick();
    }
}
