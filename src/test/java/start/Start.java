package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.api.listener.DataListener;
import com.talletia.assignwork.TeacherWorkApplication;
import com.talletia.homework.HomeWorkApplcation;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.iwork.student.ISWorkApplication;
import com.talletia.iwork.teacher.ITWorkApplication;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.knowledgemap.KMapApplication;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.live.LiveApplication;
import com.talletia.live.api.LiveApi;
import com.talletia.syncpractice.SyncApplication;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.wqbook.CtbApplication;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.Server;
import server.StandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of each program: runs its Application and first screen under Robolectric against
 * the server stand-in on 127.0.0.1 (started here unless one already listens on -Dport, default
 * 8080), prints the texts on the screen and saves a PNG of it as target/screens/PROGRAM.png.
 * Choose the program by name: mvn -B test -Dtest='Start#homework'. With -Dlogin=USER:PASSWORD
 * the runner types them into the first screen's two fields, presses its login button and shows
 * the screen that opens next as well (target/screens/PROGRAM-next.png); a first screen with no
 * login form is said to have none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class Start {

    private static final String HOST = "127.0.0.1";

    /**
     * The student app (the manifest's application), its server set as its settings screen sets
     * one; the site picker's directory is the stand-in too.
     */
    @Test
    @Config(application = ISWorkApplication.class)
    public void student() {
        HomeWorkConfig.setQueryAllSiteUrl("http://" + HOST + ":" + port());
        setServer();
        show("student", "com.talletia.iwork.student.ui.LoginActivity");
    }

    /** The homework app (teacher marking side; student homework alone). */
    @Test
    @Config(application = HomeWorkApplcation.class)
    public void homework() {
        HomeWorkApi.build().setBaseUrl(HOST, port());
        show("homework", "com.talletia.homework.ui.LoginActivity");
    }

    /** The teacher host, its server set as the student app's settings screen sets one. */
    @Test
    @Config(application = ITWorkApplication.class)
    public void teacher() {
        setServer();
        show("teacher", "com.talletia.iwork.teacher.ui.LoginActivity");
    }

    /** The assign-work app. */
    @Test
    @Config(application = TeacherWorkApplication.class)
    public void assignwork() {
        HomeWorkApi.build().setBaseUrl(HOST, port());
        show("assignwork", "com.talletia.assignwork.ui.LoginActivity");
    }

    /** The knowledge-map module's own start. */
    @Test
    @Config(application = KMapApplication.class)
    public void knowledgemap() {
        KMapApi.build().setBaseUrl(HOST, port());
        show("knowledgemap", "com.talletia.knowledgemap.ui.LoginActivity");
    }

    /** The sync-practice module's own start. */
    @Test
    @Config(application = SyncApplication.class)
    public void syncpractice() {
        SyncApi.build().setBaseUrl(HOST, port());
        show("syncpractice", "com.talletia.syncpractice.ui.LoginActivity");
    }

    /**
     * The wrong-question book's own start: it has no login screen, so a student of the stand-in
     * logs in through its API and the user is kept as the student app's login keeps it.
     */
    @Test
    @Config(application = CtbApplication.class)
    public void wqbook() {
        CtbApi.build().setBaseUrl(HOST, port());
        AtomicReference<Object> reply = new AtomicReference<>();
        CtbApi.build().login(System.getProperty("user", "s1001"), System.getProperty("password", "123456"),
                new DataListener<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity user) {
                        reply.set(user);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        reply.set(error);
                    }
                });
        StandIn.idleUntil(() -> reply.get() != null, 15000);
        if (reply.get() instanceof UserEntity) {
            UserEntity user = (UserEntity) reply.get();
            CtbApi.build().initUserInfo(user.getToken(), user.getUSERID());
            Remember.putString("userId", user.getUSERID());
        } else {
            System.out.println("wqbook: the login failed: " + reply.get());
        }
        show("wqbook", "com.talletia.wqbook.ui.MainActivity", "-Duser and -Dpassword");
    }

    /** The live module's own start, as the student app's user -Duser (default 1001) of type -DuserType. */
    @Test
    @Config(application = LiveApplication.class)
    public void live() {
        setServer();
        String user = System.getProperty("user", "1001");
        Remember.putString("userId", user);
        Remember.putString("userType", System.getProperty("userType", "00"));
        LiveApi.build().setUserID(user);
        show("live", "com.talletia.live.ui.LiveListActivity", "-Duser and -DuserType");
    }

    /**
     * Sets the stand-in as the server the way the student app's settings screen does: stores
     * SERVER_IP and SERVER_PORT in the running app's settings and points each API at them.
     */
    static void setServer() {
        Remember.putString("SERVER_IP", HOST);
        Remember.putString("SERVER_PORT", port());
        IWorkApi.build().setBaseUrl(HOST, port());
        HomeWorkApi.build().setBaseUrl(HOST, port());
        KMapApi.build().setBaseUrl(HOST, port());
        CtbApi.build().setBaseUrl(HOST, port());
        SyncApi.build().setBaseUrl(HOST, port());
        LiveApi.build().setBaseUrl(HOST, port());
    }

    private static String port;

    /** The stand-in's port: one that listens on -Dport already, else one started here. */
    static synchronized String port() {
        if (port == null) {
            int wanted = Integer.getInteger("port", 8080);
            if (!listening(wanted)) {
                try {
                    wanted = Server.start(wanted).port();
                } catch (IOException e) {
                    wanted = StandIn.start().port();
                }
            }
            port = String.valueOf(wanted);
            System.out.println("server stand-in: http://" + HOST + ":" + port);
        }
        return port;
    }

    private static boolean listening(int p) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(HOST, p), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Starts the first screen, lets the replies in, prints its texts and saves its picture. */
    static Activity show(String program, String screen) {
        return show(program, screen, null);
    }

    /**
     * As above; where -Dlogin finds no login form on the first screen it is passed over, and
     * users names what the start takes for its user instead.
     */
    static Activity show(String program, String screen, String users) {
        try {
            Activity activity = open(program, screen, null);
            String login = System.getProperty("login");
            return login == null ? activity : next(program, activity, login.split(":", 2), users);
        } catch (ClassNotFoundException e) {
            System.out.println(program + ": the application started; its first screen " + screen
                    + " is not in the build yet");
            return null;
        }
    }

    private static Activity open(String program, String screen, Intent intent)
            throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(screen).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.idleUntil(() -> false, 3000);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + program + ": " + activity.getClass().getName());
        printTexts(root);
        save(program, root);
        return activity;
    }

    /** Logs in on the screen as a user does and shows the screen that the login opens. */
    private static Activity next(String program, Activity activity, String[] login, String users) {
        List<EditText> fields = new ArrayList<>();
        List<TextView> buttons = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), fields, buttons);
        if (fields.size() < 2) {
            System.out.println(program + ": " + activity.getClass().getName()
                    + " has no login form; -Dlogin is passed over"
                    + (users == null ? "" : " (this start takes " + users + ")"));
            return activity;
        }
        fields.get(0).setText(login[0]);
        fields.get(1).setText(login[1]);
        for (TextView button : buttons) {
            if ("登录".contentEquals(button.getText())) {
                button.performClick();
                break;
            }
        }
        ShadowActivity shadow = shadowOf(activity);
        StandIn.idleUntil(() -> shadow.peekNextStartedActivity() != null, 15000);
        Intent intent = shadow.getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            System.out.println(program + ": the login opened no screen");
            printTexts(activity.getWindow().getDecorView());
            return activity;
        }
        try {
            return open(program + "-next", intent.getComponent().getClassName(), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View view, List<EditText> fields, List<TextView> buttons) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof Button) {
            buttons.add((Button) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), fields, buttons);
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            if (shown.length() == 0 && view instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(String program, View root) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // the project's folder, as surefire gives it: the tests run in /, as an app on a device does
        File file = new File(System.getProperty("basedir"), "target/screens/" + program + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("  picture: " + file.getPath());
    }
}
