/*
 * Shows a RatingBar value as score text whenever it changes, whether the user or code changed it.
 * The star value is doubled, formatted by MovieInteractionHandler.formatRating, and followed by "
 * 分"; for example, 3.5 stars becomes formatRating(7.0) + " 分".
 */
package app.handlers;

import android.widget.RatingBar;
import android.widget.TextView;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final MovieInteractionHandler converter;

    public final TextView ratingText;

    public RatingChangeListener(TextView ratingText, MovieInteractionHandler converter) {
        this.ratingText = ratingText;
        this.converter = converter;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean z) {
        String formattedString = MovieInteractionHandler.formatRating(rating * 2) + " 分";
        ratingText.setText(formattedString);
    }
}
