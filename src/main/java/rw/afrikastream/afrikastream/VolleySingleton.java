/*
 * Holds one process-wide Volley RequestQueue, created on first request from the application
 * context, plus static helpers that turn Volley failures into user messages. A failure with no
 * network response shows a no-connection message and, when a retry method name is given, a dialog
 * that reflectively calls that method on the activity. A failure with a response is handled by
 * HTTP status.
 */
package rw.afrikastream.afrikastream;

import android.app.Activity;

import androidx.core.content.res.ResourcesCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;

import rw.afrikastream.afrikastream.services.GeneralService;
import rw.afrikastream.afrikastream.util.AppThemeUtility;

public class VolleySingleton {
    private static VolleySingleton vInstance;
    private RequestQueue requestQueue;
    private static String LOG_TAG = "VolleySingleton";
    private VolleySingleton() {

        // Using the application context keeps the shared queue from holding a reference to any
        // activity.
        requestQueue = Volley.newRequestQueue(MainApplication.getAppContext());

    }



    public static VolleySingleton getInstance(){

        // Created on the first call; later calls return the same instance.
        if(vInstance == null){

            vInstance = new VolleySingleton();

        }
        return vInstance;
    }



    public RequestQueue getRequestQueue(){

        return requestQueue;

    }

    public static void handleError(NetworkResponse response, Activity context) {
        // A missing response is ignored without any message.
        if (response == null) {
            return;
        }
        int errorCode = response.statusCode;
        // A 406 shows the same generic message as other statuses but also starts the token
        // checker.
        if(errorCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE){
            BaseActivity.showMessage(context, context.getString(R.string.unknown_error));
            GeneralService.startTokenChecker(context);
        }else{
            BaseActivity.showMessage(context, context.getString(R.string.unknown_error));
        }
    }

    public static void handleError(final VolleyError error, Activity context, String retry ) {


/*
* check if the network response of the volleyError is empty
* */
        if(error.networkResponse == null) {
            // something went wrong
             BaseActivity.showMessage(context, context.getString(R.string.no_connection));
        if(retry!=null){
            Method method = null ;
            try{
                // getMethod finds only public methods with no parameters, inherited ones included;
                // if none matches, method stays null and no retry dialog is shown.
                method= context.getClass().getMethod(retry);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                BaseActivity.consoleLog(LOG_TAG, e.getLocalizedMessage() + " no such method found");
            }
            // A finishing activity gets no dialog.
            if(context.isFinishing()){
              return;
            }
            // Effectively final copy so the positive-button lambda can capture it.
            Method finalMethod = method;
            if(method!=null){
                new MaterialDialog.Builder(context)
                        .theme(AppThemeUtility.INSTANCE.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
                        .typeface(ResourcesCompat.getFont(context, R.font.mtnbrightersans_regular), ResourcesCompat.getFont(context, R.font.mtnbrightersans_bold))
                        .title(context.getResources().getString(R.string.message))
                        .content(context.getResources().getString(R.string.retry_message))
                        .negativeText(context.getResources().getString(R.string.no))
                        .onNegative((dialog, id) -> {
                            dialog.dismiss();
                            // Declining the retry closes the activity.
                            context.finish();

                        })
                        .positiveText(context.getResources().getString(R.string.yes))
                        .onPositive((dialog, id) -> {
                            dialog.dismiss();
                            try {
                                // Called with no arguments; any exception the method throws
                                // arrives wrapped in InvocationTargetException and is only logged.
                                finalMethod.invoke(context);
                            } catch (IllegalAccessException | InvocationTargetException e) {
                                e.printStackTrace();
                                BaseActivity.consoleLog(LOG_TAG, e.getLocalizedMessage());
                            }


                        })
                        .show();
            }
            }
        } else {
            NetworkResponse result = error.networkResponse;
            // Delegates to the status-based overload.
            handleError(result,context);
        }

    }

}
