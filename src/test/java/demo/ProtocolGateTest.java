/*
 * Robolectric tests drive the launch path from PrivateActivity into ProtocolActivity and check the
 * agreement dialog, what each answer stores, and where control goes next. launch starts
 * PrivateActivity, takes the Intent it started and builds ProtocolActivity from it; tap clicks a
 * dialog button and idles the main looper so posted work runs. Assertions read the preferences
 * directly, so they depend on the "share_data" and "shared_info" file names and on the version
 * code the test build reports.
 */
package demo;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cx.yhxylahz.vivo.R;

import demo.protocol.ProtocolActivity;
import demo.util.PermissionUtil;
import demo.util.SharedInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProtocolGateTest {

    private static ProtocolActivity launch() {
        return open(Robolectric.buildActivity(PrivateActivity.class).setup().get());
    }

    private static ProtocolActivity open(Activity from) {
        return Robolectric.buildActivity(ProtocolActivity.class, next(from, ProtocolActivity.class)).setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Reading the Intent removes it from the shadow's queue; if nothing was started it is null
        // and the next line throws, so the helper also checks that a start happened.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void tap(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Button clicks may post work to the main looper; idling runs it before the assertions
        // look.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertAnswer(boolean privacy, boolean agreed) {
        var answers = getApplication().getSharedPreferences("share_data", 0);
        assertEquals(1, answers.getInt(PrivateActivity.SP_VERSION_CODE, 0));
        // The default !privacy makes a missing key fail the check instead of matching by chance.
        assertEquals(privacy, answers.getBoolean(PrivateActivity.SP_PRIVACY, !privacy));
        assertEquals(agreed, SharedInfoService.getInstance(getApplication()).getIsAgreeProtocol());
    }

    @Test
    public void firstLaunchShowsAgreementFullScreen() {
        ProtocolActivity gate = launch();
        assertNotEquals(0, gate.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(gate.getString(R.string.protocol_title), shadowOf(dialog).getTitle().toString());
        TextView body = dialog.findViewById(R.id.center_content);
        // Two URL spans together with LinkMovementMethod mean both links in the body can be
        // tapped.
        assertEquals(2, body.getUrls().length);
        assertTrue(body.getMovementMethod() instanceof LinkMovementMethod);
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }

    @Test
    public void agreeRecordsAnswerThenAsksPermissionBeforeMain() {
        ProtocolActivity other = launch();
        // A result with request code 1, not the 0 the gate requests with, makes the gate finish
        // without starting MainActivity.
        other.onRequestPermissionsResult(1, PermissionUtil.PERMISSIONS, new int[] {0});
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());

        ProtocolActivity gate = launch();
        tap(BUTTON_POSITIVE);
        assertAnswer(true, true);
        // Agreeing without the permission makes the gate request it with code 0 and stay open.
        assertEquals(0, shadowOf(gate).getLastRequestedPermission().requestCode);
        assertFalse(gate.isFinishing());
        // A denied result (-1) for code 0 still leads to MainActivity, so the game opens whether
        // or not the permission is granted.
        gate.onRequestPermissionsResult(0, PermissionUtil.PERMISSIONS, new int[] {-1});
        next(gate, MainActivity.class);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void declineRecordsAnswerAndClosesWithoutMain() {
        ProtocolActivity gate = launch();
        tap(BUTTON_NEGATIVE);
        assertAnswer(false, false);
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void agreeWithPermissionsHeldOpensMainAndReturningUserSkipsDialog() {
        // With the permission already held, agreeing goes straight to MainActivity with no
        // request.
        shadowOf(getApplication()).grantPermissions(PermissionUtil.PERMISSIONS);
        ProtocolActivity gate = launch();
        tap(BUTTON_POSITIVE);
        next(gate, MainActivity.class);
        assertTrue(gate.isFinishing());
        // The second launch finds the stored agreement, opens MainActivity and shows no new
        // dialog, so the shown count stays 1.
        next(launch(), MainActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backKeyClosesGate() {
        ProtocolActivity gate = launch();
        // Back cancels the dialog, which reaches the close listener; the gate finishes without
        // starting the game.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void gameReopensAgreementAndAgreeReturnsToGame() {
        // Pre-agreed, so launch goes straight to MainActivity, whose Intent then builds the game
        // activity.
        SharedInfoService.getInstance(getApplication()).setIsAgreeProtocl(true);
        var game = Robolectric.buildActivity(MainActivity.class, next(launch(), MainActivity.class)).setup();
        ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        ProtocolActivity gate = open(game.get());
        tap(BUTTON_POSITIVE);
        // Opened from a running game, agreeing finishes the gate without starting another
        // MainActivity, leaving the game underneath.
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertTrue(gate.isFinishing());
        assertFalse(game.get().isFinishing());
        // Destroying the game clears enterGame, which MainActivity set in onCreate.
        game.destroy();
        assertFalse(PayConstants.enterGame);
    }
}
