/*
 * Attaches the submit action to a request dialog once it is shown. onShow takes the positive
 * button and sets a SubmitRequestClickListener on it, built from the title, content, year, rating,
 * duration, genre and country fields plus the dialog, the request item, the owning
 * MyRequestsActivity and the isEdit flag. A listener on the button view replaces AlertDialog's own
 * handling, which dismisses after its callback, so closing the dialog then rests with
 * SubmitRequestClickListener.
 */
package app.handlers;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.talvoza.mymovie.model.UserRequestItem;
import com.talvoza.mymovie.ui.MyRequestsActivity;

public final class UserRequestDialogShowListener implements DialogInterface.OnShowListener {

    public final EditText durationInput;

    public final AlertDialog dialog;

    public final UserRequestItem item;

    public final EditText countryInput;

    public final MyRequestsActivity activity;

    public final EditText contentInput;

    public final EditText titleInput;

    public final boolean isEdit;

    public final EditText yearInput;

    public final EditText ratingInput;

    public final EditText genreInput;


    /**
     * Argument order differs from field order: the seven inputs come first, then dialog, item,
     * activity and the edit flag z. The activity field is filled from the userCenterActivity
     * parameter.
     */
    public UserRequestDialogShowListener(EditText titleInput, EditText contentInput, EditText yearInput, EditText ratingInput, EditText durationInput, EditText genreInput, EditText countryInput, AlertDialog dialog, UserRequestItem item, MyRequestsActivity userCenterActivity, boolean z) {
        this.dialog = dialog;
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.yearInput = yearInput;
        this.isEdit = z;
        this.ratingInput = ratingInput;
        this.activity = userCenterActivity;

        this.durationInput = durationInput;
        this.genreInput = genreInput;
        this.countryInput = countryInput;
        this.item = item;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // The positive button is read only after the dialog is shown.
        View button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Fields are copied to final locals and passed in this constructor's parameter order, so
        // the two signatures must stay aligned.
        final EditText editText = this.titleInput;
        final EditText editText2 = this.contentInput;
        final EditText editText3 = this.yearInput;
        final boolean z = this.isEdit;
        final EditText editText4 = this.ratingInput;
        final AlertDialog alertDialog2 = this.dialog;
        final UserRequestItem userRequestItem = this.item;
        final MyRequestsActivity userCenterActivity = this.activity;
        final EditText editText6 = this.genreInput;
        final EditText editText7 = this.countryInput;
        button.setOnClickListener(new SubmitRequestClickListener(editText, editText2, editText3, editText4, this.durationInput, editText6, editText7, alertDialog2, userRequestItem, userCenterActivity, z));
    }
}
