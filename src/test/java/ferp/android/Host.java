package ferp.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowViewConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.auth.api.identity.AuthorizationActivity;

import ferp.android.activities.Entrance;
import ferp.android.activities.preferences.Preferences;
import ferp.android.services.ResolverService2;
import ferp.android.views.MenuView;
import ferp.center.server.Center;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run under Robolectric: the center stand-in on this machine (trusted, with
 * Action pointed at it), the resolver service handed to whoever binds it, and ways to look at a
 * screen.
 */
public final class Host {
  public static Center center;

  public static void start() throws Exception {
    // a device of today: no hardware menu key, so the app shows its own menu button
    ShadowViewConfiguration.setHasPermanentMenuKey(false);
    // and an id, as every device has
    android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
    // no framework credential service (under Robolectric it never answers): androidx.credentials
    // then asks the provider the app's manifest names, the Play services one
    ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
    if (center == null) {
      center = Center.start(0);
      Center.trust();
      System.setProperty("ferp.center.url", center.url());
    }
    // binding ResolverService2 gets the binder of a service the host created, as Android would;
    // the service runs in its own process, so the app holds a remote binder: its calls go
    // through the interface's proxy and parcels to the service's stub
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResolverService2.class);
    IBinder service = Robolectric.buildService(ResolverService2.class, intent).create().get().onBind(intent);
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(RuntimeEnvironment.getApplication(), ResolverService2.class),
        new Binder() {
          @Override
          protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return service.transact(code, data, reply, flags);
          }
        });
    // as on Android, unbinding tells the connection nothing (a disconnect is the service's death)
    shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
  }

  /** Starts Entrance as the launcher does. */
  public static Entrance launch() {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    return Robolectric.buildActivity(Entrance.class, launcher).setup().get();
  }

  /** Launches the program and creates a profile with the nickname; returns the fresh Entrance. */
  public static Entrance profile(String nickname) throws InterruptedException {
    Entrance entrance = launch();
    tap(entrance.findViewById(R.id.entrance_create_profile));
    return nickname(entrance, nickname);
  }

  /**
   * In the Settings screen the entrance opened for a new profile: types the nickname and goes
   * back; returns the entrance that starts anew with the profile.
   */
  public static Entrance nickname(Entrance entrance, String nickname) throws InterruptedException {
    Preferences preferences = next(entrance, Preferences.class);
    preferences.getFragment().find(ferp.android.activities.preferences.dialogs.EditText.class, "1").performClick();
    DialogFragment dialog = dialog(preferences, "1");
    ((EditText) dialog.getDialog().findViewById(R.id.dlg_edit_text)).setText(nickname);
    click(dialog, "Save");
    preferences.getOnBackPressedDispatcher().onBackPressed();
    for (int i = 0; i < 100 && !preferences.isFinishing(); i++)
      idle(100);
    returnResult(preferences, entrance);
    return next(entrance, Entrance.class);
  }

  /** Starts the activity the given one started last, with the intent it used. */
  public static <A extends Activity> A next(Activity from, Class<A> type) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    if (!intent.getComponent().getClassName().equals(type.getName()))
      throw new AssertionError("started " + intent.getComponent() + ", not " + type.getName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Hands a finished activity's result to the activity that started it for a result. */
  public static void returnResult(Activity from, Activity to) {
    shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
  }

  // the authorization page that picker started last, until pick hands its result back
  private static AuthorizationActivity page;

  /**
   * The account picker Google sign-in shows over the activity: the authorization page's, when the
   * activity sent its IntentSender (the page starts here, as Android would start it), else the
   * credential request's; null when none shows.
   */
  public static AlertDialog picker(Activity from) throws InterruptedException {
    idle(200);
    Intent intent = shadowOf(from).peekNextStartedActivity();
    page = intent != null && intent.getComponent().getClassName().equals(AuthorizationActivity.class.getName())
        ? next(from, AuthorizationActivity.class) : null;
    AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
    return picker != null && picker.isShowing() ? picker : null;
  }

  /**
   * Picks the account in the picker (null cancels it). The authorization page's result goes back to
   * the activity that sent it, and the account is then picked in the credential request's picker.
   */
  public static void pick(Activity from, AlertDialog picker, String account) throws InterruptedException {
    ListView list = picker.getListView();
    for (int i = 0; i < list.getAdapter().getCount(); i++)
      if (account != null && account.equals(list.getAdapter().getItem(i).toString()))
        list.performItemClick(list.getChildAt(i), i, i);
    if (account == null)
      picker.cancel();
    idle(200);
    if (page != null) {
      Activity done = page;
      page = null;
      shadowOf(from).callOnActivityResult(shadowOf(from).getLastIntentSenderRequest().requestCode,
          shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
      idle(200);
      if (account != null)
        pick(from, picker(from), account);
    }
  }

  /** Opens the activity's menu as the menu key does and picks the option with the given text. */
  public static void menu(Activity activity, String option) {
    tap(find(activity.getWindow().getDecorView(), MenuView.Button.class));
    ListView list = activity.findViewById(R.id.menu_list);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      if (option.equals(((TextView) row.findViewById(R.id.menu_item_text)).getText().toString())) {
        list.performItemClick(row, i, i);
        ShadowLooper.idleMainLooper();
        return;
      }
    }
    throw new AssertionError("no menu option " + option);
  }

  /** The dialog fragment shown under the tag. */
  public static DialogFragment dialog(FragmentActivity activity, String tag) {
    ShadowLooper.idleMainLooper();
    return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
  }

  /** Clicks the first shown view of the dialog whose text is the given one. */
  public static void click(DialogFragment dialog, String text) {
    View view = find(dialog.getDialog().getWindow().getDecorView(), text);
    if (view == null)
      throw new AssertionError("no " + text + " in the dialog");
    // a list row is picked through its list, as a finger on it would
    for (View row = view; row.getParent() instanceof View; row = (View) row.getParent())
      if (row.getParent() instanceof ListView) {
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
        return;
      }
    tap(view);
  }

  /** Runs the main thread's queue, and what other threads post to it, for a while. */
  public static void idle(long millis) throws InterruptedException {
    for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    ShadowLooper.idleMainLooper();
  }

  /** The texts the activity's window shows. */
  public static List<String> texts(Activity activity) {
    List<String> texts = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), texts);
    return texts;
  }

  public static File screenshot(Activity activity, String name) throws Exception {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target", name + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /** Clicks the view, or the first view inside it that takes clicks (as a finger on it would). */
  public static void tap(View view) {
    View target = clickable(view);
    if (target == null)
      throw new AssertionError("nothing to click in " + view);
    target.performClick();
    ShadowLooper.idleMainLooper();
  }

  private static View clickable(View view) {
    if (view.hasOnClickListeners())
      return view;
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = clickable(((ViewGroup) view).getChildAt(i));
        if (found != null)
          return found;
      }
    return null;
  }

  /** The first shown view of the given type. */
  public static <V extends View> V find(View view, Class<V> type) {
    if (!view.isShown())
      return null;
    if (type.isInstance(view))
      return type.cast(view);
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        V found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null)
          return found;
      }
    return null;
  }

  /** The first shown view whose text is the given one. */
  public static View find(View view, String text) {
    if (!view.isShown())
      return null;
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
      return view;
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null)
          return found;
      }
    return null;
  }

  private static void collect(View view, List<String> texts) {
    if (!view.isShown())
      return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0)
      texts.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
        collect(((ViewGroup) view).getChildAt(i), texts);
  }
}
