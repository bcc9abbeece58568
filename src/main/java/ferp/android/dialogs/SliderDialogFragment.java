/*
 * Base for dialogs that pick a number on a slider with eleven stops, 0 to 10, where each stop is
 * worth getGap() units. Subclasses supply the gap, the label resource and, optionally, a units
 * resource. Their builders create the instance through doCreate, and create passes the starting
 * value through set. setup lays out the range labels and keeps the shown number equal to progress
 * times gap while the bar moves. On save it parses that shown number and hands it, with the dialog
 * tag, to the host activity as a Listener.
 */
package ferp.android.dialogs;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import ferp.android.R;

public abstract class SliderDialogFragment extends DialogFragmentBase {

  // region public interface -----------------------------------------------------------------------------------------------------------------

  public interface Listener {
    /**
     * Receives the dialog's tag and the value as it is currently displayed.
     */
    void onSaveClick(final String tag, final int value);
  }

  // endregion public interface --------------------------------------------------------------------------------------------------------------

  // region abstract -------------------------------------------------------------------------------------------------------------------------

  public abstract int getGap();
  /**
   * getGap is the amount one slider stop is worth; currentValueText is the string resource for the
   * label beside the current value.
   */
  public abstract int currentValueText();

  // endregion abstract ----------------------------------------------------------------------------------------------------------------------

  // units string resource, 0 when the value has no units
  public int units() {
    return 0;
  }

  // region private objects ------------------------------------------------------------------------------------------------------------------

  private int value;
  /**
   * Package-private text view that is both what the user sees and what save parses; the seek
   * listener rewrites it on every progress change.
   */
  TextView currentValue;

  // endregion private objects ---------------------------------------------------------------------------------------------------------------

  // region DialogFragmentBase override ------------------------------------------------------------------------------------------------------

  @Override
  public final void setup() {

    resolveTextView(R.id.dlg_slider_minimum_value).setText(String.valueOf(0));
    // The maximum is ten stops times the gap, e.g. 10 * 50 = 500 for AnimationTime and 10 for the
    // round sliders.
    resolveTextView(R.id.dlg_slider_maximum_value).setText(String.valueOf(getGap() * 10));
    final TextView currentValueText = resolveTextView(R.id.dlg_slider_current_text);
    final TextView unitText = resolveTextView(R.id.dlg_slider_current_value_units);

    final int unitResource = units();
    currentValueText.setText(currentValueText());
    currentValue = resolveTextView(R.id.dlg_slider_current_value);
    final SeekBar bar = (SeekBar) resolveView(R.id.dlg_slider_seek_bar);
    // A zero from units() hides the units label instead of setting a resource.
    if (unitResource == 0)
      unitText.setVisibility(View.GONE);
    else
      unitText.setText(unitResource);

    // Eleven positions, 0 through 10; the shown value is position times gap.
    bar.setMax(10);
    bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Secondary progress follows the primary progress. The text is progress times gap, e.g.
        // progress 3 with gap 50 shows 150.
        seekBar.setSecondaryProgress(progress);
        currentValue.setText(String.valueOf(progress * getGap()));
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });

    // The host activity must implement Listener, or the cast throws ClassCastException. The value
    // is parsed from the text view, so it is whatever was last displayed.
    resolveButton(R.id.dlg_element_footer_button, R.string.save).setOnClickListener(view ->
      ((Listener)requireActivity()).onSaveClick(getTag(), Integer.parseInt(currentValue.getText().toString())));

    // The raw value is shown first. setProgress uses integer division, so an off-grid value snaps
    // down, e.g. 120 with gap 50 gives progress 2. If that changes the progress, the listener
    // rewrites the text to 100.
    currentValue.setText(String.valueOf(value));
    bar.setProgress(value / getGap());
    // Set explicitly because the listener runs only when setProgress actually changes the
    // progress.
    bar.setSecondaryProgress(bar.getProgress());
  }

  // endregion DialogFragmentBase override ---------------------------------------------------------------------------------------------------

  // region builder --------------------------------------------------------------------------------------------------------------------------

  public abstract static class Builder extends DialogFragmentBase.Builder {

    // region constructor --------------------------------------------------------------------------------------------------------------------

    public Builder(final int titleResourceId) {
      // Every slider shares the dialog_slider layout; only the title differs.
      super(R.layout.dialog_slider, titleResourceId);
    }

    // endregion constructor -----------------------------------------------------------------------------------------------------------------

    // region abstract common builder --------------------------------------------------------------------------------------------------------

    public abstract SliderDialogFragment doCreate();

    // endregion abstract common builder -----------------------------------------------------------------------------------------------------

    // region builder ------------------------------------------------------------------------------------------------------------------------

    private int value;

    /**
     * If this is never called, the value stays 0.
     */
    public Builder setValue(final int value) {
      this.value = value;
      return this;
    }

    // endregion builder ---------------------------------------------------------------------------------------------------------------------

    // region final override -----------------------------------------------------------------------------------------------------------------

    @Override
    public final DialogFragmentBase create() {

      // doCreate supplies the concrete subclass, and the value is handed over right after it is
      // created.
      final SliderDialogFragment dialog = doCreate();
      dialog.set(value);

      return dialog;
    }

    // endregion final override --------------------------------------------------------------------------------------------------------------

  }

  // endregion builder -----------------------------------------------------------------------------------------------------------------------

  // region helpers --------------------------------------------------------------------------------------------------------------------------

  public final void set(final int value) {
    this.value = value;
  }

  // endregion helpers -----------------------------------------------------------------------------------------------------------------------

  // region sliders --------------------------------------------------------------------------------------------------------------------------

  public final static class FinalAllPassRounds extends SliderDialogFragment {

    @Override
    public final int getGap() {
      // One round per stop, so the range is 0 to 10 rounds.
      return 1;
    }

    @Override
    public final int currentValueText() {
      return R.string.dialog_passing_rounds_current_value;
    }

    public final static class Builder extends SliderDialogFragment.Builder {

      public Builder() {
        super(R.string.dialog_passing_final_rounds_title);
      }

      @Override
      public SliderDialogFragment.Builder setValue(int value) {
        // Only delegates to the base setter.
        return super.setValue(value);
      }

      @Override
      public final SliderDialogFragment doCreate() {
        return new FinalAllPassRounds();
      }

    }
  }

  public final static class InitialAllPassRounds extends SliderDialogFragment {

    @Override
    public final int getGap() {
      // Same scale as the final rounds slider: 0 to 10.
      return 1;
    }

    @Override
    public final int currentValueText() {
      return R.string.dialog_passing_rounds_current_value;
    }

    public final static class Builder extends SliderDialogFragment.Builder {

      public Builder() {
        super(R.string.dialog_passing_initial_rounds_title);
      }

      @Override
      public SliderDialogFragment.Builder setValue(int value) {
        return super.setValue(value);
      }

      @Override
      public final SliderDialogFragment doCreate() {
        return new InitialAllPassRounds();
      }

    }
  }

  public final static class AnimationTime extends SliderDialogFragment {

    @Override
    public final int getGap() {
      // Fifty per stop, giving 0 to 500, labelled with the units resource below.
      return 50;
    }

    @Override
    public final int currentValueText() {
      return R.string.dialog_animation_current_value;
    }

    @Override
    public final int units() {
      return R.string.settings_animation_time_ms;
    }

    public final static class Builder extends SliderDialogFragment.Builder {

      public Builder() {
        super(R.string.dialog_animation_time_title);
      }

      @Override
      public SliderDialogFragment.Builder setValue(int value) {
        return super.setValue(value);
      }

      @Override
      public final SliderDialogFragment doCreate() {
        return new AnimationTime();
      }

    }
  }

  // endregion sliders -----------------------------------------------------------------------------------------------------------------------

}
