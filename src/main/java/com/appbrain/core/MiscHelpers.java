/*
 * Gathers unrelated static helpers and library callbacks: preference-backed offer throttling, a
 * blocking HTTP fetch with optional gzip and manual redirects, a 6-bit packing Data Matrix encoder
 * and barcode writer dispatch, media load error policies, HLS parser creation, pooling callbacks
 * and a post-migration database step. canShow and recordOffer share the "last_offer_time"
 * preference key. A Metric built by createRule supplies canShow with a gap in milliseconds (count)
 * and a show probability (ratio). getInstance lazily creates one shared object under the class
 * lock, separate from sharedInstance.
 */
package com.appbrain.core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;
import androidx.core.view.ScrollFeedbackProviderCompat$ScrollFeedbackProviderImpl;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource$CleartextNotPermittedException;
import androidx.media3.datasource.HttpDataSource$InvalidResponseCodeException;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.upstream.Loader$UnexpectedLoaderException;
import androidx.media3.exoplayer.upstream.ParsingLoadable$Parser;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap$Unseekable;
import androidx.media3.extractor.TrackOutput$_CC;
import androidx.media3.extractor.ogg.OggSeeker;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.Preference$SummaryProvider;
import androidx.preference.R$string;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.SQLite;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.appbrain.ads.AppConfig;
import com.appbrain.ads.CodeWriter;
import com.appbrain.ads.ConfigHolder;
import com.appbrain.ads.SdkInitializer;
import com.appbrain.ads.SdkState;
import com.appbrain.banner.LoadedAdapter;
import com.appbrain.conversion.ConversionSender;
import com.appbrain.proto.EventBuilder;
import com.appbrain.proto2.Metric;
import com.appbrain.proto2.MetricBuilder;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator$PoolableDigestContainer;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder$MediaMetadataRetrieverInitializer;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.util.pool.FactoryPools$Factory;
import com.bumptech.glide.util.pool.FactoryPools$Resetter;
import com.caverock.androidsvg.IntegerParser;
import com.chartboost.sdk.impl.j3;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList$Itr;
import com.google.common.collect.RegularImmutableList;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.database.core.utilities.Clock;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.Encoder;
import com.google.zxing.datamatrix.encoder.EncoderContext;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.ironsource.Tf$_CC;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.EnumMap;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.chromium.net.impl.CronetLogger$CronetVersion;

import yads.d6$$ExternalSyntheticLambda0;
import yads.mx$$ExternalSyntheticLambda0;

public final class MiscHelpers
    implements ScrollFeedbackProviderCompat$ScrollFeedbackProviderImpl, HlsPlaylistParserFactory, OggSeeker,
               Preference$SummaryProvider, AutoMigrationSpec, Producer, FactoryPools$Factory,
               VideoDecoder$MediaMetadataRetrieverInitializer, RequestManagerTreeNode, FactoryPools$Resetter,
               ComponentFactory, Clock, Writer, Encoder {
  /**
   * Set lazily by getInstance; a different object from sharedInstance.
   */
  public static MiscHelpers instance;

  public static MiscHelpers sSimpleSummaryProvider;

  public MiscHelpers() {
    ImmutableList$Itr emptyItr = ImmutableList.EMPTY_ITR;
    RegularImmutableList emptyList = RegularImmutableList.EMPTY;
  }

  public MiscHelpers(int unused) {
  }

  public static MiscHelpers getInstance() {
    // The class-wide lock makes the null check and the creation atomic, so concurrent first
    // callers all receive the same object.
    synchronized (MiscHelpers.class) {
      if (instance == null) {
        instance = new MiscHelpers(0);
      }
      return instance;
    }
  }

  /**
   * Returns false unless the SDK is active and initialized; with a null rule that is the only
   * test. Otherwise rule.count is the minimum gap in milliseconds since the time stored under
   * offerTimeKey, and rule.ratio is the chance of returning true. Example: with count 60000, a
   * stored time 30000 ms ago returns false, while one 90000 ms ago goes on to the random draw.
   */
  public static boolean canShow(String offerTimeKey, Metric rule) {
    if (SdkState.instance.isActive() && SdkInitializer.isInitialized()) {
      if (rule != null) {
        AppConfig appConfig = ConfigHolder.instance;
        PrefStore sdkPrefs = PrefsLoader.awaitPrefs(SdkPrefs.INSTANCE.sdkPrefs);
        long lastOfferTime = sdkPrefs.getLong(offerTimeKey, 0L);
        long now = System.currentTimeMillis();
        // A stored time in the future means the clock went back. Resetting it to 0 keeps it from
        // blocking offers until the clock catches up, and this call still goes on to the random
        // draw.
        if (lastOfferTime > now) {
          PrefEditor edit = new PrefEditor(sdkPrefs);
          edit.putLong(offerTimeKey, 0);
          SdkPrefs.commitEditor(edit);
        } else if (lastOfferTime > now - rule.count) {
          return false;
        }
        // Math.random() is in [0, 1), so a ratio of 1.0 always passes and a ratio of 0 or below
        // never does.
        if (!(Math.random() < rule.ratio)) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Makes up to five requests and follows 301 and 302 by hand through the Location header. It
   * POSTs content when given and otherwise GETs. With compressRequest, any request body is gzipped
   * and a 200 body is gunzipped. A body is returned only with 200. Example: two redirects followed
   * by a 200 use three passes of the loop.
   */
  public static HttpResult fetchUrl(String url, byte[] content, boolean compressRequest)
      throws IOException {
    // Protocol-relative URLs such as //host/path get an https scheme.
    if (url != null && url.startsWith("//")) {
      url = "https:".concat(url);
    }
    int redirectCount = 0;
    int responseCode = 0;
    while (redirectCount < 5) {
      // A null or malformed Location from the previous redirect makes new URL throw
      // MalformedURLException, an IOException, before any connection opens.
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      InputStream inputStream = null;
      FilterInputStream responseStream = null;
      byte[] data = null;
      String location = null;
      try {
        try {
          connection.setConnectTimeout(30000);
          connection.setReadTimeout(30000);
          connection.setInstanceFollowRedirects(true);
          connection.setRequestProperty("User-Agent", (String) UserAgentSource.userAgent.produce());
          if (content != null) {
            byte[] data2;
            if (compressRequest) {
              connection.setRequestProperty("Accept-Encoding", "identity");
              ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
              GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream, 8192);
              gZIPOutputStream.write(content);
              gZIPOutputStream.close();
              data2 = byteArrayOutputStream.toByteArray();
            } else {
              data2 = content;
            }
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            // Fixed-length streaming sends the body without buffering it in the connection and
            // requires exactly data2.length bytes to be written.
            connection.setFixedLengthStreamingMode(data2.length);
            connection.setRequestProperty("Content-Length", Integer.toString(data2.length));
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(data2);
            outputStream.close();
          } else {
            connection.setRequestMethod("GET");
          }
          // Sends the request and waits for the status, bounded by the 30-second timeouts set
          // above.
          responseCode = connection.getResponseCode();
          if (responseCode == 200) {
            inputStream = connection.getInputStream();
            if (compressRequest) {
              responseStream = new GZIPInputStream(inputStream, 8192);
            } else {
              responseStream = new BufferedInputStream(inputStream, 8192);
            }
            // Reassigned so that if reading fails, the catch-all handler closes the wrapping
            // stream and not only the raw one.
            inputStream = responseStream;
            data = CoreUtils.readAll(responseStream);
          } else if (responseCode == 302 || responseCode == 301) {
            location = connection.getHeaderField("Location");
          }
        } catch (IllegalStateException e) {
          // Turns this one platform IllegalStateException into an IOException so callers treat it
          // as a network failure; other IllegalStateExceptions propagate unchanged.
          if (e.getMessage() != null && e.getMessage().contains("cache is closed")) {
            throw new IOException("Temporary Android 'cache is closed' problem");
          }
          throw e;
        } catch (SecurityException e) {
          // Wrapped so that callers, for example when the network permission is missing, see only
          // IOException.
          throw new IOException(e);
        }
      } catch (Throwable e) {
        // Any failure closes the stream and disconnects before rethrowing, so the connection is
        // released.
        CoreUtils.closeQuietly(inputStream);
        connection.disconnect();
        throw e;
      }
      if (responseCode == 200) {
        CoreUtils.closeQuietly(responseStream);
        connection.disconnect();
        return new HttpResult(responseCode, data);
      }
      // Any other status, including errors, returns at once with a null body, because data is
      // filled only on 200.
      if (responseCode != 302 && responseCode != 301) {
        connection.disconnect();
        return new HttpResult(responseCode, data);
      }
      // Follow the redirect with the next attempt
      redirectCount++;
      connection.disconnect();
      url = location;
    }
    // Reached only after five redirects, so responseCode is then 301 or 302 and the body is null.
    return new HttpResult(responseCode, null);
  }

  @Override
  public void onScrollLimit(int i, int i2, int i3, boolean z) {
  }

  @Override
  public void onScrollProgress(int i, int i2, int i3, int i4) {
  }

  @Override
  public Object create() {
    try {
      // Builds a pooled SHA-256 digest holder. If the algorithm is unavailable, the exception goes
      // to d6$$ExternalSyntheticLambda0.m and null is returned.
      return new SafeKeyGenerator$PoolableDigestContainer(MessageDigest.getInstance("SHA-256"));
    } catch (NoSuchAlgorithmException e) {
      d6$$ExternalSyntheticLambda0.m(e);
      return null;
    }
  }

  public int getMinimumLoadableRetryCount(int i) {
    if (i == 7) {
      return 6;
    }
    return 3;
  }

  @Override
  public long millis() {
    return System.currentTimeMillis();
  }

  @Override
  public ParsingLoadable$Parser createPlaylistParser() {
    // The no-argument parser starts from an empty multivariant playlist and no previous media
    // playlist.
    return new HlsPlaylistParser(HlsMultivariantPlaylist.EMPTY, null);
  }

  @Override
  public ParsingLoadable$Parser createPlaylistParser(
      HlsMultivariantPlaylist multivariantPlaylist, HlsMediaPlaylist mediaPlaylist) {
    return new HlsPlaylistParser(multivariantPlaylist, mediaPlaylist);
  }

  /**
   * Clears a pooled list on release so the next user gets it empty; obj must be a List or the cast
   * throws.
   */
  @Override
  public void reset(Object obj) {
    ((List) obj).clear();
  }

  @Override
  public long read(ExtractorInput input) {
    return -1L;
  }

  @Override
  public void startSeek(long position) {
  }

  @Override
  public SeekMap createSeekMap() {
    return new SeekMap$Unseekable(-9223372036854775807L);
  }

  @Override
  public Object create(j3 j3Var) {
    return AnalyticsConnectorRegistrar.zza(j3Var);
  }

  @Override
  public CharSequence provideSummary(Preference preference) {
    // Shows the selected entry, or the not_set string when the entry is null or empty; the
    // preference must be a ListPreference.
    ListPreference listPreference = (ListPreference) preference;
    boolean isEmpty = TextUtils.isEmpty(listPreference.getEntry());
    Context context = listPreference.getContext();
    if (isEmpty) {
      return context.getString(R$string.not_set);
    }
    return listPreference.getEntry();
  }

  @Override
  public void initialize(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
    // obj must be a ParcelFileDescriptor; the retriever reads media from its file descriptor.
    mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
  }

  /**
   * Packs message characters into codewords in groups of four 6-bit values. Codes 32–63 are kept
   * and 64–94 drop by 64, so 'A' (65) becomes 1; any other character goes to
   * SQLite.illegalCharacter. After each full group, SQLite.lookAheadTest decides whether mode 4
   * still suits the rest of the message. If it does not, newEncoding becomes 0 and the loop stops.
   */
  @Override
  public void encode(EncoderContext encoderContext) {
    String msg = encoderContext.msg;
    StringBuilder codewords = (StringBuilder) encoderContext.codewords;
    StringBuilder buf = new StringBuilder();
    while (encoderContext.hasMoreCharacters()) {
      int encodeChar = encoderContext.getCurrentChar();
      if (encodeChar >= 32 && encodeChar <= 63) {
        buf.append((char) encodeChar);
      } else {
        if (encodeChar < 64 || encodeChar > 94) {
          SQLite.illegalCharacter((char) encodeChar);
          throw null;
        }
        encodeChar -= 64;
        buf.append((char) encodeChar);
      }
      encoderContext.pos++;
      if (buf.length() < 4) {
        continue;
      }
      // Four 6-bit values fill exactly three codewords, and the delete then empties the buffer for
      // the next group.
      codewords.append(encodeToCodewords(buf));
      buf.delete(0, 4);
      // Checked only after a complete group, so a mode change never splits a group.
      if (SQLite.lookAheadTest(msg, encoderContext.pos, 4) != 4) {
        encoderContext.newEncoding = 0;
        break;
      }
    }
    // The value 31 ends this mode and is packed together with any leftover values.
    buf.append((char) 31);
    try {
      int bufLength = buf.length();
      if (bufLength == 0) {
        return;
      }
      // Only the end marker is left. If the remaining characters fit a symbol with at most two
      // free codewords, the marker is dropped and nothing more is written.
      if (bufLength == 1) {
        encoderContext.updateSymbolInfo(codewords.length());
        int dataCapacity = ((SymbolInfo) encoderContext.symbolInfo).dataCapacity - codewords.length();
        int remainingCharacters = msg.length() - encoderContext.skipAtEnd - encoderContext.pos;
        // When the remaining characters do not fit, the symbol size for one more codeword is tried
        // instead.
        if (remainingCharacters > dataCapacity) {
          encoderContext.updateSymbolInfo(codewords.length() + 1);
          dataCapacity = ((SymbolInfo) encoderContext.symbolInfo).dataCapacity - codewords.length();
        }
        if (remainingCharacters <= dataCapacity && dataCapacity <= 2) {
          return;
        }
      }
      if (bufLength > 4) {
        throw new IllegalStateException("Count must not exceed 4");
      }
      int restChars = bufLength - 1;
      String encoded = encodeToCodewords(buf);
      // At the end of input, one or two trailing characters go back to the other mode. They are
      // packed here instead if the chosen symbol still has three or more free codewords.
      boolean restInAscii = !encoderContext.hasMoreCharacters() && restChars <= 2;
      if (restChars <= 2) {
        encoderContext.updateSymbolInfo(codewords.length() + restChars);
        if (((SymbolInfo) encoderContext.symbolInfo).dataCapacity - codewords.length() >= 3) {
          encoderContext.updateSymbolInfo(codewords.length() + encoded.length());
          restInAscii = false;
        }
      }
      if (restInAscii) {
        encoderContext.symbolInfo = null;
        // Rewinding pos and clearing symbolInfo lets the next mode re-read these characters and
        // choose the symbol size again.
        encoderContext.pos -= restChars;
      } else {
        codewords.append(encoded);
      }
    } finally {
      // Runs on every exit, including the early returns and exceptions, so the caller always
      // continues in mode 0.
      encoderContext.newEncoding = 0;
    }
  }

  @Override
  public BitMatrix encode(String contents, int format, EnumMap hints) throws WriterException {
    Writer writer;
    switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(format)) {
      case 0:
        writer = new ConversionSender(24);
        break;
      case 1:
        writer = new CodaBarWriter();
        break;
      case 2:
        writer = new ITFWriter(2);
        break;
      case 3:
        writer = new ITFWriter(3);
        break;
      case 4:
        writer = new ITFWriter(1);
        break;
      case 5:
        writer = new CodeWriter(24);
        break;
      case 6:
        writer = new EAN8Writer(0);
        break;
      case 7:
        writer = new EAN8Writer(1);
        break;
      case 8:
        writer = new ITFWriter(0);
        break;
      case 9:
      case 12:
      case 13:
      default:
        d6$$ExternalSyntheticLambda0.m("No encoder available for format ".concat(Tf$_CC.stringValueOf$4(format)));
        return null;
      case 10:
        writer = new ConversionSender(25);
        break;
      case 11:
        writer = new CodeWriter(25);
        break;
      case 14:
        writer = new UPCAWriter();
        break;
      case 15:
        writer = new EAN8Writer(2);
        break;
    }
    return writer.encode(contents, format, hints);
  }

  /**
   * Applies to the six listed status codes only. It prefers IntegerParser(1, 300000L) and
   * otherwise IntegerParser(2, 60000L), depending on which one cronetVersion reports as available.
   * Any other error, or no available option, returns null. loadErrorInfo.error must be an
   * IOException.
   */
  public static IntegerParser getFallbackSelectionFor(CronetLogger$CronetVersion cronetVersion, LoadedAdapter
      loadErrorInfo) {
    IOException iOException = (IOException) loadErrorInfo.error;
    if (iOException instanceof HttpDataSource$InvalidResponseCodeException) {
      int i = ((HttpDataSource$InvalidResponseCodeException) iOException).responseCode;
      if ((i == 403 || i == 404 || i == 410 || i == 416 || i == 500 || i == 503)) {
        if (cronetVersion.isFallbackAvailable(1)) {
          return new IntegerParser(1, 300000L);
        }
        if (cronetVersion.isFallbackAvailable(2)) {
          return new IntegerParser(2, 60000L);
        }
      }
    }
    return null;
  }

  /**
   * The four listed exception types, and a DataSourceException with reason 2008 anywhere in the
   * cause chain, return -9223372036854775807L at once. Other errors get the result of
   * TrackOutput$_CC.m$1 for errorCount with the constants 1, 1000 and 5000.
   */
  public static long getRetryDelayMsFor(LoadedAdapter loadErrorInfo) {
    IOException iOException = (IOException) loadErrorInfo.error;
    if ((iOException instanceof ParserException)
        || (iOException instanceof FileNotFoundException)
        || (iOException instanceof HttpDataSource$CleartextNotPermittedException)
        || (iOException instanceof Loader$UnexpectedLoaderException)) {
      return -9223372036854775807L;
    }
    Throwable th = iOException;
    // Follows getCause until null, so a wrapped DataSourceException is still found.
    while (th != null) {
      if ((th instanceof DataSourceException) && ((DataSourceException) th).reason == 2008) {
        return -9223372036854775807L;
      }
      th = th.getCause();
    }
    return TrackOutput$_CC.m$1(loadErrorInfo.errorCount, 1, 1000, 5000);
  }

  @Override
  public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    // Runs before the stamp below, so only rows that already had an enqueue time get period_count
    // 1; rows stamped next are left untouched by it.
    supportSQLiteDatabase.execSQL(
        "UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration"
            + " <> 0");
    ContentValues contentValues = new ContentValues(1);
    // Rows whose last_enqueue_time is 0 receive the current wall-clock time in milliseconds.
    contentValues.put("last_enqueue_time", Long.valueOf(System.currentTimeMillis()));
    supportSQLiteDatabase.update(
        "workspec", SQLiteDatabase.CONFLICT_NONE, contentValues, "last_enqueue_time = 0", new Object[0]);
  }

  /**
   * Packs up to four values into 24 bits, six bits each with the first value highest. It emits one
   * byte for one value, two bytes for two, and three for three or four. Values must be below 64 or
   * their bits overlap. Example: values 1, 2, 3, 31 give 270559, which splits into bytes 4, 32 and
   * 223. An empty builder goes to mx$$ExternalSyntheticLambda0.m$2 and null is returned.
   */
  public static String encodeToCodewords(StringBuilder sb) {
    String sb2;
    int length = sb.length();
    if (length != 0) {
      int charAt = (sb.charAt(0) << 18)
          + ((length >= 2 ? sb.charAt(1) : (char) 0) << 12)
          + ((length >= 3 ? sb.charAt(2) : (char) 0) << 6)
          + (length >= 4 ? sb.charAt(3) : (char) 0);
      char c = (char) ((charAt >> 16) & 255);
      char c2 = (char) ((charAt >> 8) & 255);
      char c3 = (char) (charAt & 255);
      StringBuilder sb3 = new StringBuilder(3);
      sb3.append(c);
      if (length >= 2) {
        sb3.append(c2);
      }
      if (length >= 3) {
        sb3.append(c3);
      }
      sb2 = sb3.toString();
    } else {
      mx$$ExternalSyntheticLambda0.m$2("StringBuilder must not be empty");
      sb2 = null;
    }
    return sb2;
  }

  /**
   * Synchronized on this object, so calls through one instance cannot interleave the check and the
   * save. On success it stores j under last_intload_time and the current time under
   * last_offer_time, which starts the rule.count gap for the next check.
   */
  public synchronized boolean recordOffer(Metric metric, long j) {
    boolean canShow = canShow("last_offer_time", metric);
    if (canShow) {
      AppConfig appConfig = ConfigHolder.instance;
      PrefStore sdkPrefs = PrefsLoader.awaitPrefs(SdkPrefs.INSTANCE.sdkPrefs);
      PrefEditor edit = new PrefEditor(sdkPrefs);
      edit.putLong("last_intload_time", j);
      edit.putLong("last_offer_time", System.currentTimeMillis());
      SdkPrefs.commitEditor(edit);
    }
    return canShow;
  }

  @Override
  public Object produce() {
    // Returns the stored installed-since value in epoch seconds. A read failure or a stored 0
    // counts as missing, and the current time is then written and returned.
    PrefStore sdkPrefs = PrefsLoader.awaitPrefs(SdkPrefs.INSTANCE.sdkPrefs);
    int i = 0;
    try {
      i = (int) sdkPrefs.getLong("installed-since", 0L);
    } catch (Exception e) {
    }
    if (i == 0) {
      // Stored in seconds rather than milliseconds so the value fits in an int.
      i = (int) (System.currentTimeMillis() / 1000);
      PrefStore sdkPrefs2 = PrefsLoader.awaitPrefs(SdkPrefs.INSTANCE.sdkPrefs);
      PrefEditor edit = new PrefEditor(sdkPrefs2);
      edit.putInt("installed-since", i);
      SdkPrefs.commitEditor(edit);
    }
    return Integer.valueOf(i);
  }

  /**
   * Builds the Metric that canShow reads. count is the interval from delayConfigName converted to
   * milliseconds, and ratio is the probability from probabilityConfigName with a default of 1.0.
   * Multiplying by 1000L keeps the product in long, so large second counts do not overflow int.
   * Example: an interval of 30 gives count 30000.
   */
  public static Metric createRule(
      int defaultIntervalSeconds, String delayConfigName, String probabilityConfigName) {
    AppConfig appConfig = ConfigHolder.instance;
    long secondsAsMillis = AppConfig.getInt(delayConfigName, defaultIntervalSeconds) * 1000L;
    double probability = AppConfig.getDouble(probabilityConfigName, 1.0d);
    EventBuilder newBuilderForType =
        (MetricBuilder) Metric.DEFAULT_INSTANCE.newBuilder();
    // ensureMutable is called before each direct field write; bits 1 and 2 of bitField0_ mark
    // count and ratio as set.
    newBuilderForType.ensureMutable();
    Metric metric = (Metric) newBuilderForType.instance;
    metric.bitField0_ |= 1;
    metric.count = secondsAsMillis;
    newBuilderForType.ensureMutable();
    Metric metric2 = (Metric) newBuilderForType.instance;
    metric2.bitField0_ |= 2;
    metric2.ratio = probability;
    return (Metric) newBuilderForType.build();
  }

  /**
   * Created at class load, independently of the instance that getInstance creates lazily.
   */
  public static final MiscHelpers sharedInstance = new MiscHelpers(0);
}
