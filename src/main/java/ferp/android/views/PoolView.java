package ferp.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ferp.android.GUI;
import ferp.android.R;
import ferp.core.game.Game;
import ferp.core.player.Profile;
import ferp.core.player.Score;

/**
 * The score sheet of the profile's game. Three lines from the middle split it into the players'
 * sectors: the human at the bottom, player 1 on the left, player 2 on the right. In each sector,
 * from the outer edge inwards: the whists written against the two others, the pool, the mountain.
 * A value is written with its history ("2.4.6"); one that changed in the last deal is red.
 */
public class PoolView extends View {
  private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint watermark = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Profile profile;
  private boolean showWatermark;

  public PoolView(Context context) {
    this(context, null);
  }

  public PoolView(Context context, AttributeSet attrs) {
    super(context, attrs);
    line.setColor(GUI.Color.NORMAL);
    line.setStyle(Paint.Style.STROKE);
    line.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    text.setTypeface(GUI.Font.BOLD);
    text.setTextAlign(Paint.Align.CENTER);
    watermark.setTypeface(GUI.Font.BOLD);
    watermark.setTextAlign(Paint.Align.CENTER);
    watermark.setColor(0x40808080);
  }

  public void initialize(Profile profile) {
    this.profile = profile;
    invalidate();
  }

  public void showWatermark(boolean show) {
    showWatermark = show;
    invalidate();
  }

  public void destroy() {
    profile = null;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int width = MeasureSpec.getSize(widthMeasureSpec);
    setMeasuredDimension(width, resolveSize(Math.round(width * 0.75f), heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (profile == null) {
      return;
    }

    final Game game = profile.game();
    final float w = getWidth(), h = getHeight(), cx = w / 2, cy = h * 0.55f;

    canvas.drawColor(0xfffff8e1);
    canvas.drawRect(0, 0, w, h, line);
    canvas.drawLine(cx, 0, cx, cy, line);
    canvas.drawLine(cx, cy, 0, h, line);
    canvas.drawLine(cx, cy, w, h, line);
    text.setTextSize(Math.min(w, h) / 16);

    // each sector in its own frame: x along the outer edge, -y towards the middle
    canvas.save();
    canvas.translate(cx, h);
    sector(canvas, game, 0, w, h - cy);
    canvas.restore();
    canvas.save();
    canvas.translate(0, h / 2);
    canvas.rotate(90);
    sector(canvas, game, 1, h, cx);
    canvas.restore();
    canvas.save();
    canvas.translate(w, h / 2);
    canvas.rotate(-90);
    sector(canvas, game, 2, h, cx);
    canvas.restore();

    // the pool size in the middle
    canvas.drawCircle(cx, cy, text.getTextSize() * 1.2f, line);
    text.setColor(GUI.Color.NORMAL);
    canvas.drawText(String.valueOf(profile.settings.poolSize), cx, cy + text.getTextSize() / 3, text);

    if (showWatermark) {
      watermark.setTextSize(Math.min(w, h) / 6);
      canvas.save();
      canvas.rotate(-30, cx, h / 2);
      canvas.drawText(getResources().getString(R.string.dialog_pool_replay_noun), cx, h / 2, watermark);
      canvas.restore();
    }
  }

  // edge: length of the sector's outer edge, depth: distance from that edge to the middle
  private void sector(Canvas canvas, Game game, int player, float edge, float depth) {
    final Score score = game.getScore(player);
    final int left = Game.next(player), right = Game.previous(player);

    // the whist columns, split by a short line; whists against the next player are on the left
    canvas.drawLine(0, 0, 0, -depth * 0.25f, line);
    value(canvas, score.whists[left], -edge / 4, -depth * 0.1f);
    value(canvas, score.whists[right], edge / 4, -depth * 0.1f);
    value(canvas, score.pool, 0, -depth * 0.4f);
    value(canvas, score.mountain, 0, -depth * 0.7f);
  }

  private void value(Canvas canvas, Score.Values values, float x, float y) {
    final StringBuilder sb = new StringBuilder();
    for (final Long previous : values.history) {
      sb.append(previous).append('.');
    }
    sb.append(values.current);
    text.setColor(values.changed() ? Color.RED : Color.BLACK);
    canvas.drawText(sb.toString(), x, y, text);
  }
}
