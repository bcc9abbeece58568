package com.ironsource.adqualitysdk.sdk.view;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.media3.common.Format$$ExternalSyntheticOutline0;

final class SdkInitializerChecker implements Checker {

    private SdkInitializerTask outer;
    private String value;

    public SdkInitializerChecker(SdkInitializerTask outer, String value) {
        this.outer = outer;
        this.value = value;
    }

    @Override
    public final void check() {
        int next = counterB + 95;
        counterA = next % 128;
        if (next % 2 == 0) {
            if (ConfigProvider.getInstance().isAllowed(decode("", (byte) (53 / (ViewConfiguration.getTouchSlop() + 9)), 17 % KeyEvent.normalizeMetaState(1)).intern(), value)) {
                return;
            }
        } else if (ConfigProvider.getInstance().isAllowed(decode("", (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 115), KeyEvent.normalizeMetaState(0) + 6).intern(), value)) {
            return;
        }
        SdkInitializer.handleFailure(outer.sdkInitializer);
        counterB = (counterA + 45) % 128;
    }

  private static int counterA = 1;
  private static int counterB;
  private static char KEY = '\u0003';
  private static char[] TABLE = { };

  // Decodes an obfuscated string with a digraph table cipher
  private static String decode(String message, byte cipherKey, int initialPosition) {
    final char[] encryptedChars = message != null ? message.toCharArray() : null;
    synchronized (DecoderState.lock) {
      char[] table = TABLE;
      char key = KEY;
      char[] decryptedChars = new char[initialPosition];
      if (initialPosition % 2 != 0) {
        initialPosition -= 1;
        decryptedChars[initialPosition] = (char) (encryptedChars[initialPosition] - cipherKey);
      }
      if (initialPosition > 1) {
        DecoderState.index = 0;
        while (DecoderState.index < initialPosition) {

          DecoderState.charA = encryptedChars[DecoderState.index];
          DecoderState.charB = encryptedChars[DecoderState.index + 1];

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
}
