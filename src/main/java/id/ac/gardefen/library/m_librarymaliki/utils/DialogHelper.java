/*
 * Builds an AlertDialog for one loan but does not show it; the caller calls show(). The message
 * fills detail_pinjaman's three arguments in order: the due date through DateFormat, keterlambatan
 * as given, and denda through CurrencyHelper.formatRP. The null listener leaves the button only to
 * dismiss.
 */
package id.ac.gardefen.library.m_librarymaliki.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import id.ac.gardefen.library.m_librarymaliki.R;
import id.ac.gardefen.library.m_librarymaliki.data.model.Logs;

public class DialogHelper {

    /**
     * A dialog that tells a loan's title, due date, days late and fine.
     */
    public static AlertDialog lateBookDialog(Context context, Logs logs) {
        return new AlertDialog.Builder(context)
                .setTitle(logs.getTitle())
                .setMessage(context.getString(R.string.detail_pinjaman, DateFormat.format(logs.getDueDate()),
                        logs.getKeterlambatan(), CurrencyHelper.formatRP(logs.getDenda())))
                .setPositiveButton(R.string.tutup, null)
                .create();
    }
}
