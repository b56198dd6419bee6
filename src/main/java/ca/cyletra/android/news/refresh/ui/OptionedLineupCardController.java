/*
 * Callbacks sent by a lineup card that offers yes and no answers.
 */
package ca.cyletra.android.news.refresh.ui;

public interface OptionedLineupCardController extends LineupCardController {
  void onYesClicked();
  void onNoClicked();
  void onCardDisplayed();
}
