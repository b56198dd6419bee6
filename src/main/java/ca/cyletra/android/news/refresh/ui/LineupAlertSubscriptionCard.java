/*
 * Card view with three overlapping child layouts: an initial yes/no prompt and a result view for
 * each answer. Tapping yes or no swaps the prompt for the matching result view and tells the
 * controller. Close buttons in either result view only forward to the controller. The controller
 * is optional until setController is called, and every callback checks for null first.
 */
package ca.cyletra.android.news.refresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ca.cyletra.android.R;
import ca.cyletra.android.utils.ViewUtils;

public class LineupAlertSubscriptionCard extends FrameLayout {

  private OptionedLineupCardController controller;
  private View initialState;
  private View yesClickedState;
  private View noClickedState;

  public LineupAlertSubscriptionCard(Context context) {
    super(context);
    initialize(context);
  }

  public LineupAlertSubscriptionCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context);
  }

  public LineupAlertSubscriptionCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize(context);
  }

  /**
   * Every constructor ends here, so the layout and listeners exist however the view is created.
   */
  private void initialize(Context context) {
    inflate(context, R.layout.view_lineup_alert_card_item, this);

    this.initialState = findViewById(R.id.initial_state);
    this.yesClickedState = findViewById(R.id.yes_clicked_state);
    this.noClickedState = findViewById(R.id.no_clicked_state);

    findViewById(R.id.yes).setOnClickListener(this::onYesClicked);
    findViewById(R.id.no).setOnClickListener(this::onNoClicked);

    // One listener instance is shared by both result views' close buttons.
    final OnClickListener onCloseClickListener = this::onCloseClicked;
        findViewById(R.id.yes_clicked_state_close).setOnClickListener(onCloseClickListener);
    findViewById(R.id.no_clicked_state_close).setOnClickListener(onCloseClickListener);
  }

  public void setController(OptionedLineupCardController controller) {
    this.controller = controller;
    // The display callback fires when the controller is attached, so attaching twice reports the
    // card as displayed twice.
    controller.onCardDisplayed();
  }

  private void onYesClicked(View v) {
    // The views are swapped before the null check, so the card still changes state when no
    // controller is set.
    ViewUtils.setVisibleOrInvisible(initialState, false);
    ViewUtils.setVisibleOrInvisible(yesClickedState,true);
    if (controller != null) {
      controller.onYesClicked();
    }
  }

  private void onNoClicked(View v) {
    ViewUtils.setVisibleOrInvisible(initialState, false);
    ViewUtils.setVisibleOrInvisible(noClickedState, true);
    if (controller != null) {
      controller.onNoClicked();
    }
  }

  private void onCloseClicked(View v) {
    // The card does not hide itself here; any removal is left to the controller.
    if (controller != null) {
      controller.onCloseClicked();
    }
  }
}
