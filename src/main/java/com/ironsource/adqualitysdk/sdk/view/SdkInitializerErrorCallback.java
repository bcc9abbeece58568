/*
 * Reports SDK initialization failures that come from the configuration loader. Each
 * ConfigProvider.ErrorCallback method passes the SdkInitializer held by the enclosing task to
 * SdkInitializer.reportError, together with the matching ISAdQualityInitError and a message built
 * by decode. Two static counters, advanced modulo 128 on each call, choose which of two decode
 * argument sets is used; apart from that, both branches report the same error. decode keeps its
 * working values in shared DecoderState fields and holds DecoderState.lock while it runs.
 */
package com.ironsource.adqualitysdk.sdk.view;

import android.view.KeyEvent;
import android.widget.ExpandableListView;

import androidx.media3.common.Format$$ExternalSyntheticOutline0;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

final class SdkInitializerErrorCallback implements ConfigProvider.ErrorCallback {
    /**
     * Enclosing task; its sdkInitializer field receives every error report made here.
     */
    private SdkInitializerTask outer;

    public SdkInitializerErrorCallback(SdkInitializerTask outer) {
        this.outer = outer;
    }

    @Override
    public final void onNoNetworkConnection() {
        // The parity of counterA + 117 picks the branch, and its remainder becomes counterB. With
        // counterA at its initial 1, next is 118, so counterB becomes 118 and the even value takes
        // the else branch. counterA is not changed in this method.
        int next = counterA + 117;
        counterB = next % 128;
        if (next % 2 != 0) {
            SdkInitializer.reportError(outer.sdkInitializer, ISAdQualityInitError.NO_NETWORK_CONNECTION, decode("", (byte) (62 >> (android.os.Process.myTid() << 23)), 98 >> ExpandableListView.getPackedPositionChild(0L)).intern());
        } else {
            SdkInitializer.reportError(outer.sdkInitializer, ISAdQualityInitError.NO_NETWORK_CONNECTION, decode("", (byte) (47 - (android.os.Process.myTid() >> 22)), ExpandableListView.getPackedPositionChild(0L) + 22).intern());
        }
    }

  /**
   * counterA and counterB carry the branch state from one callback to the next. After their
   * initial values they are only ever assigned remainders of 128.
   */
  private static int counterA = 1;
  /**
   * 89 ^ 92 is 5, so decode splits each character c into row c / 5 and column c % 5.
   */
  private static char KEY = (char) (89 ^ 92);
  private static int counterB;

  private static char[] TABLE = { };

  // Decodes an obfuscated string with a digraph table cipher
  private static String decode(String message, byte cipherKey, int initialPosition) {
    final char[] encryptedChars = message != null ? message.toCharArray() : null;
    // The lock is held because index, charA, rowA and the other working values are static
    // DecoderState fields, not locals. Two decodes running at once without it would overwrite each
    // other's position and pairs.
    synchronized (DecoderState.lock) {
      char[] table = TABLE;
      char key = KEY;
      char[] decryptedChars = new char[initialPosition];
      // An odd length leaves one unpaired last character. That character is shifted down by
      // cipherKey alone, and the length is then reduced by one so the pair loop never reads past
      // it.
      if (initialPosition % 2 != 0) {
        initialPosition -= 1;
        decryptedChars[initialPosition] = (char) (encryptedChars[initialPosition] - cipherKey);
      }
      if (initialPosition > 1) {
        DecoderState.index = 0;
        while (DecoderState.index < initialPosition) {

          DecoderState.charA = encryptedChars[DecoderState.index];
          DecoderState.charB = encryptedChars[DecoderState.index + 1];

          // When both characters of a pair are identical, the table is skipped and each one is
          // simply shifted down by cipherKey.
          if (DecoderState.charA == DecoderState.charB) {
            decryptedChars[DecoderState.index] = (char)(DecoderState.charA - cipherKey);
            decryptedChars[DecoderState.index + 1] = (char)(DecoderState.charB - cipherKey);
          } else {
            DecoderState.rowA = DecoderState.charA / key;
            DecoderState.colA = DecoderState.charA % key;
            DecoderState.rowB = DecoderState.charB / key;
            DecoderState.colB = DecoderState.charB % key;

            if (DecoderState.colA == DecoderState.colB) {
              DecoderState.rowA = Format$$ExternalSyntheticOutline0.m$2(DecoderState.rowA, key, 1, key);
              DecoderState.rowB = Format$$ExternalSyntheticOutline0.m$2(DecoderState.rowB, key, 1, key);

              int indexA = DecoderState.rowA * key + DecoderState.colA;
              int indexB = DecoderState.rowB * key + DecoderState.colB;

              decryptedChars[DecoderState.index] = table[indexA];
              decryptedChars[DecoderState.index + 1] = table[indexB];
            } else if (DecoderState.rowA == DecoderState.rowB) {
              DecoderState.colA = Format$$ExternalSyntheticOutline0.m$2(DecoderState.colA, key, 1, key);
              DecoderState.colB = Format$$ExternalSyntheticOutline0.m$2(DecoderState.colB, key, 1, key);

              int indexA = DecoderState.rowA * key + DecoderState.colA;
              int indexB = DecoderState.rowB * key + DecoderState.colB;

              decryptedChars[DecoderState.index] = table[indexA];
              decryptedChars[DecoderState.index + 1] = table[indexB];
            } else {
              // When both row and column differ, each character keeps its own row and takes the
              // other's column. With key 5, the characters 7 (row 1, col 2) and 13 (row 2, col 3)
              // read table[8] and table[12].
              int indexA = DecoderState.rowA * key + DecoderState.colB;
              int indexB = DecoderState.rowB * key + DecoderState.colA;

              decryptedChars[DecoderState.index] = table[indexA];
              decryptedChars[DecoderState.index + 1] = table[indexB];
            }
          }

          DecoderState.index += 2;

        }
      }
      return new String(decryptedChars);
    }
  }

  @Override
    public final void onConfigLoadTimeout() {
        // The parity of counterB + 97 picks the branch, and its remainder becomes counterA.
        // Starting from counterB 0, next is 97, which is odd, so the else branch runs; afterwards
        // counterB becomes (97 + 85) % 128 = 54.
        int next = counterB + 97;
        counterA = next % 128;
        if (next % 2 == 0) {
            SdkInitializer.reportError(outer.sdkInitializer, ISAdQualityInitError.CONFIG_LOAD_TIMEOUT, decode("", (byte) (17 << KeyEvent.getDeadChar(1, 1)), 78 >> ExpandableListView.getPackedPositionChild(1L)).intern());
        } else {
            SdkInitializer.reportError(outer.sdkInitializer, ISAdQualityInitError.CONFIG_LOAD_TIMEOUT, decode("", (byte) (KeyEvent.getDeadChar(0, 0) + 84), ExpandableListView.getPackedPositionChild(0L) + 36).intern());
        }
        counterB = (counterA + 85) % 128;
    }
}
