package rw.afrikastream.afrikastream.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import rw.afrikastream.afrikastream.MobileNumberVerification
import rw.afrikastream.afrikastream.R

/**
 * Takes the SMS the retriever caught once a code was requested and passes the code it holds to the
 * screen waiting for it ("SMSReceiver.intent.MAIN"); a timeout is passed on as a message.
 */
class SMSReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val result = Intent("SMSReceiver.intent.MAIN").setPackage(context.packageName)
        when ((intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status)?.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty()
                val code = Regex("\\d{4,}").find(message)?.value ?: return
                result.putExtra(MobileNumberVerification.CODE_KEY, code)
            }
            CommonStatusCodes.TIMEOUT -> result.putExtra(MobileNumberVerification.MESSAGE_KEY, context.getString(R.string.verify_code_timeout))
            else -> return
        }
        context.sendBroadcast(result)
    }
}
