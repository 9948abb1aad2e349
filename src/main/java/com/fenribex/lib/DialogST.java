/*
 * Shows a language dialog whose single button starts or restores a translation of a string array,
 * and picks up the result when the host calls onResume. showWith inflates the layout, wires the
 * button and keeps the dialog so onResume can cancel it. onResume acts only while Translation
 * reports active clip data: it saves that data, applies it to the view, closes the dialog and
 * shows a toast. The boolean overload wraps the throwing one, records exceptions in Logs and can
 * print them.
 */
package com.fenribex.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Map;

public class DialogST extends Langs {

    private final String[] stringArray;

    private final Context context;

    private final View view;

    private final boolean clearDatabase;

    /**
     * Null until showWith first runs, so onResume cancels only a dialog that exists.
     */
    private AlertDialog dialog;

    /**
     * Set by onResume(boolean) and reused by the button click, so a click logs as the last resume
     * did; false by default.
     */
    private boolean printLogs;
    
    public DialogST(Context context, View view, int stringArrayId, boolean clearDatabase){

        this.view = view;

        this.context = context;

        this.stringArray = context.getResources().getStringArray(stringArrayId);

        this.clearDatabase = clearDatabase;

    }

    public DialogST(Context context, View view, String[] stringArray, boolean clearDatabase){

        this.view = view;

        this.context = context;

        this.stringArray = stringArray;

        this.clearDatabase = clearDatabase;

    }

    /**
     * Wires the given view, not the field, to open the dialog on click.
     */
    public void setActionView(View view){

       view.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               show();

           }
       });

    }


    /**
     * Returns 0 when context is null or clip data is inactive, otherwise the count saved by
     * Translation.saveClipData.
     */
    public int onResume() throws Exception {

        if(context == null) { return 0; }

        int countSavedItems = 0;

        if(Translation.isActiveClipData(context)){

            countSavedItems = Translation.saveClipData(context, clearDatabase);

            if(dialog != null){ dialog.cancel();}

            if(view != null){ Translation.into(view); }

            Util.showMessage(context, getLocaleText(_translated));

        }

        return countSavedItems;

    }


    /**
     * An exception leaves the count at 0; stored log entries print at error level whether or not
     * anything failed.
     */
    public int onResume(boolean printLogs)
    {

        this.printLogs = printLogs;

        int countSavedItems = 0;

        try
        {

            countSavedItems = onResume();

        }
        catch (Exception exception){

            Logs.add(Logs.TAG, exception + "");

        }
        finally{

            if(printLogs)
            {

                for (Map.Entry<String, String> entry : Logs.getCurrent().entrySet()) {

                    Log.e(entry.getKey(), entry.getValue());

                }

                if (countSavedItems > 0) {

                    Log.w(Logs.TAG, countSavedItems + " Saved items");

                }

            }

        }

        return countSavedItems;

    }

    public DialogST show(){

        return showWith(stringArray);

    }


    public DialogST showWith(String []stringArray){

        if(context == null) { return this; }

        // Compares joined text, so two arrays with equal contents count as the same array.
        boolean isNewStringArray = !Arrays.toString(this.stringArray).equals(Arrays.toString(stringArray));

        View view = Util.getView(context, R.layout.st_dialog);

        TextView tvTitle = view.findViewById(R.id.tv_title);

        Button btTranslate = view.findViewById(R.id.bt_translate);

        btTranslate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Turns the flag on before calling onResume so pending clip data is saved at once;
                // a positive count ends the click there.
                Translation.setActiveClipData(context, true, false);

                if(onResume(printLogs) > 0){ return; }

                // No stored data or a different array opens the translator; otherwise the stored
                // translation is cleared and a restart is requested.
                if(Translation.isEmpty(context) || isNewStringArray){

                    Translation.openTranslator(context, stringArray);

                    Util.showMessage(context, getLocaleText(_copy_translation));

                } else {

                    btTranslate.setText(getLocaleText(_translate));

                    Util.showMessage(context, getLocaleText(_restart_app_for_effect));

                    Translation.clearData(context);

                }

            }

        });

        // Turns the flag off while the dialog is open, so onResume ignores clip data until the
        // button is pressed.
        Translation.setActiveClipData(context, false);

        tvTitle.setText(getLocaleText(_application_language));

        // Below Lollipop the button text is forced to black.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            btTranslate.setTextColor(Color.BLACK);

        }

        // Shows restore exactly when the click would take the clearing branch, e.g. stored data
        // plus the same array.
        btTranslate.setText(getLocaleText((!Translation.isEmpty(context) && !isNewStringArray) ? _restore : _translate));

        dialog = Util.getDialog(view);

        dialog.show();

        return this;

    }
    

    private static class Util{

        private static void showMessage(Context context, String message){

            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);

            // Below API R the toast gets the custom st_message layout; from R on it keeps the
            // default text toast.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

                View view = getView(context, R.layout.st_message);

                TextView tvMessage = view.findViewById(R.id.tv_message);

                tvMessage.setText(message);

                toast.setView(view);

            }

            toast.show();

        }


        private static View getView(Context context, int layoutId){

            // Inflated with no parent, so the dialog supplies the layout parameters.
            return LayoutInflater.from(context).inflate(layoutId, null);

        }


        private static AlertDialog getDialog(View view) {

            // The builder uses the inflated view's context, the same one passed to getView.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

            builder.setView(view);

            return builder.create();

        }

    }

}
