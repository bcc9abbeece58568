package ferp.android.engagement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;

import static org.junit.Assert.*;

/** The entrance greets the new year with falling snow from 27 December to 4 January only. */
@RunWith(RobolectricTestRunner.class)
public class SnowfallTest {
  @Test
  public void snowAroundTheNewYearOnly() throws Exception {
    Host.start();
    ShadowChoreographer.setPaused(true);
    Entrance entrance = entranceOn(2026, Calendar.DECEMBER, 31);
    assertTrue(entrance.findViewById(R.id.entrance_happy_new_year).isShown());
    assertTrue(snowflakes(entrance) > 0);

    entrance = entranceOn(2027, Calendar.JANUARY, 5);
    assertFalse(entrance.findViewById(R.id.entrance_happy_new_year).isShown());
    assertEquals(0, snowflakes(entrance));
  }

  /** The entrance started on the given day, as Calendar tells it. */
  private static Entrance entranceOn(int year, int month, int day) {
    try (MockedStatic<Calendar> calendar = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS)) {
      calendar.when(Calendar::getInstance).thenAnswer(call -> new GregorianCalendar(year, month, day, 12, 0));
      Entrance entrance = Host.launch();
      // frames, and the snow's animations with them, go on only as the clock does
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      return entrance;
    }
  }

  /** The falling snowflakes: images with an animation on the entrance's layout. */
  private static int snowflakes(Entrance entrance) {
    ViewGroup layout = entrance.findViewById(R.id.entrance_layout);
    int count = 0;
    for (int i = 0; i < layout.getChildCount(); i++) {
      View child = layout.getChildAt(i);
      if (child instanceof ImageView && child.getAnimation() != null)
        count++;
    }
    return count;
  }
}
