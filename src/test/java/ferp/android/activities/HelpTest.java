package ferp.android.activities;

import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import ferp.android.Host;
import ferp.android.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Help's tabs: the how-to and about pages from the app's assets, the wiki with its progress dialog. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
  @Test
  public void opensEachTab() throws Exception {
    Host.start();
    Entrance entrance = Host.profile("Alice");
    Host.menu(entrance, "Help");
    Help help = Host.next(entrance, Help.class);
    WebView web = help.findViewById(R.id.help_webview);
    TabLayout tabs = help.findViewById(R.id.tab_layout_help);

    assertEquals("file:///android_asset/help-en/manual.html", shadowOf(web).getLastLoadedUrl());
    assertTrue(asset(help, "help-en/manual.html").contains("<h3>Tutorial</h3>"));

    // the wiki: a progress dialog until the web view tells the page has finished (here at once:
    // nothing is fetched)
    shadowOf(web).performSuccessfulPageLoadClientCallbacks();
    tabs.getTabAt(1).select();
    assertEquals(help.getString(R.string.help_wiki_url), shadowOf(web).getLastLoadedUrl());
    assertNotNull(help.getSupportFragmentManager().findFragmentByTag("Wiki"));
    ShadowLooper.idleMainLooper();
    assertNull(help.getSupportFragmentManager().findFragmentByTag("Wiki"));

    tabs.getTabAt(2).select();
    assertEquals("file:///android_asset/help-en/about.html", shadowOf(web).getLastLoadedUrl());
    assertTrue(asset(help, "help-en/about.html").contains("Preferans"));
    // the Russian pages the Russian help_locale names are there too
    assertTrue(asset(help, "help-ru/manual.html").contains("Преферанс"));
    assertTrue(asset(help, "help-ru/about.html").contains("Преферанс"));
  }

  private static String asset(Help help, String path) throws Exception {
    try (InputStream in = help.getAssets().open(path)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
