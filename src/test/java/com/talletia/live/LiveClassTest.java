package com.talletia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.api.listener.DataListener;
import com.talletia.live.api.LiveApi;
import com.talletia.live.entity.CommitResultLv;
import com.talletia.live.entity.CountLiveEntity;
import com.talletia.live.entity.CreateLiveSubmitEntity;
import com.talletia.live.entity.LiveListNewEntity;
import com.talletia.live.middleware.R;
import com.talletia.live.middleware.activity.XZBLinkMicScreenRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import server.Server;
import server.StandIn;

/** Live classes of the live module against the server stand-in, through LiveApi and its screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveApplication.class)
public class LiveClassTest {

    private Server server;

    @Before
    public void setUp() {
        server = StandIn.start();
        LiveApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static <T> T await(Call<T> call) {
        final Object[] box = new Object[2];
        call.send(new DataListener<T>() {
            @Override
            public void onSuccess(T result) {
                box[0] = result;
                box[1] = Boolean.TRUE;
            }

            @Override
            public void onError(VolleyError error) {
                box[1] = error;
            }
        });
        assertTrue("no answer", StandIn.idleUntil(() -> box[1] != null, 10000));
        assertEquals(Boolean.TRUE, box[1]);
        @SuppressWarnings("unchecked") T result = (T) box[0];
        return result;
    }

    interface Call<T> {
        void send(DataListener<T> listener);
    }

    static List<LiveListNewEntity.LiveListBean> list(String userId, String type) {
        return await((DataListener<LiveListNewEntity> l) -> LiveApi.build().getLiveList(userId, "1", "10", type, l)).getLiveList();
    }

    static LiveListNewEntity.LiveListBean find(List<LiveListNewEntity.LiveListBean> rows, String name) {
        for (LiveListNewEntity.LiveListBean row : rows) {
            if (name.equals(row.getEduData().getStuPeriodName())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void teacherGoesLiveThenTheClassEndsAmongTheRecordings() {
        LiveListNewEntity.LiveListBean planned = find(list("2001", "0"), "有理数的加法（直播）");
        assertEquals("0", find(list("1001", "0"), "有理数的加法（直播）").getEduData().getLiveState());
        LiveListNewEntity.LiveListBean.EduDataBean edu = planned.getEduData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XZBLinkMicScreenRecordActivity.class)
                .putExtra("room_title", edu.getStuPeriodName())
                .putExtra("publish_url", edu.getStuVideoUrl())
                .putExtra("group_id", planned.getTencentData().getGroupid())
                .putExtra("stuId", edu.getStuId())
                .putExtra("stuLiveId", edu.getStuLiveId());
        ActivityController<XZBLinkMicScreenRecordActivity> screen = Robolectric.buildActivity(XZBLinkMicScreenRecordActivity.class, intent).setup();
        assertEquals("正在直播", ((TextView) screen.get().findViewById(R.id.tv_push_status)).getText().toString());
        assertTrue(StandIn.idleUntil(() -> "1".equals(find(list("1001", "0"), "有理数的加法（直播）").getEduData().getLiveState()), 10000));

        screen.get().findViewById(R.id.btn_end_live).performClick();
        assertTrue(screen.get().isFinishing());
        assertTrue(StandIn.idleUntil(() -> find(list("1001", "1"), "有理数的加法（直播）") != null, 10000));
        assertEquals(null, find(list("1001", "0"), "有理数的加法（直播）"));
    }

    @Test
    public void createdClassShowsOnlyInItsStudentsLists() {
        CreateLiveSubmitEntity live = new CreateLiveSubmitEntity();
        live.setStuPeriodName("一元一次方程");
        live.setFilePath("default.jpg");
        live.setStuTeacherId("2001");
        live.setTeacherName("王建国");
        live.setLiveTime("2030-01-05 19:00");
        live.setStuPredictMins("40");
        live.setStudentIds("1004,1005,");
        assertTrue(await((DataListener<CommitResultLv> l) -> LiveApi.build().submitCreateLiveData(live, l)).isSuccess());

        LiveListNewEntity.LiveListBean row = find(list("1004", "0"), "一元一次方程");
        assertEquals("2030-01-05 19:00:00", row.getEduData().getStuStartTime());
        assertEquals("0", row.getEduData().getLiveState());
        assertEquals(null, find(list("1001", "0"), "一元一次方程"));
        assertFalse(find(list("2001", "0"), "一元一次方程") == null);
        assertEquals("1", await((DataListener<CountLiveEntity> l) -> LiveApi.build().getCountLive("1004", l)).getCountLive());
    }
}
