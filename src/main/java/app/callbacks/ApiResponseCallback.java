/*
 * Retrofit callback whose `kind` decides how `owner` and `payload` are cast. Kind 0 handles the
 * result of recording a deposit: the owner is an AddMeNowTask and the payload is its
 * ProgressDialog. Other kinds handle a user-data reply: the owner is NormalLive and the payload is
 * the player key. A network failure or unsuccessful response sends the same request again, either
 * NormalLive.fetchUserData with the key or AddMeNow.addDeposit with the task's data. Callers must
 * pass matching types, or the casts throw ClassCastException.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnolix.androiid.AddMeNow;
import com.selnolix.androiid.Models.UserData;
import com.selnolix.androiid.Models.UserDataModel;
import com.selnolix.androiid.NormalLive;
import com.selnolix.androiid.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyz.hasnat.sweettoast.SweetToast;
import tasks.ScreenTask;
import widgets.CloseClickListener;

public final class ApiResponseCallback implements Callback
{
    public final int kind;
    /**
     * Typed as Object so one class can serve both screens. Its real type depends on kind, as
     * described above.
     */
    public final Object owner;
    public final Object payload;

    public ApiResponseCallback(Object owner, int kind, Object payload)
    {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable)
    {
        switch (kind)
        {
        default:
            NormalLive live = (NormalLive)owner;
            String playerKey = (String)payload;
            int j = NormalLive.DEFAULT_INT;
            // Each failure requests the user data again with the same key.
            live.fetchUserData(playerKey);
            break;

        // Cancels the progress dialog, then submits the deposit again with the original result
        // string.
        case 0:
        	((ProgressDialog)payload).cancel();
            AddMeNowTask task = (AddMeNowTask)owner;
            AddMeNow addMeNow = task.addMeNow;
            int flag = AddMeNow.defaultFlag;
            addMeNow.addDeposit(task.data);
            break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        switch (kind)
        {
        default:
            if (response.isSuccessful())
            {
                // Status is compared to "true" ignoring case. Any other status leaves the balance
                // unchanged and shows nothing.
                if (((UserDataModel)response.body()).getStatus().equalsIgnoreCase("true"))
                {
                    UserData data = ((UserDataModel)response.body()).getData();
                    NormalLive live = (NormalLive)owner;
                    live.balanceTextView.setText(data.getPoints());
                    // walletBalance is the limit NormalLiveClickHandler checks bids against. For
                    // example, points "1500" set it to 1500.
                    live.walletBalance = Integer.parseInt(data.getPoints());
                }
            } else
            {
                NormalLive live = (NormalLive)owner;
                String playerKey = (String)payload;
                int j = NormalLive.DEFAULT_INT;
                live.fetchUserData(playerKey);
            }
            break;

        case 0:
            AddMeNowTask task = (AddMeNowTask)owner;
            if (response.isSuccessful())
            {
                try
                {
                    // The body is a Gson JsonObject. It is serialised and parsed again as org.json
                    // so that "status" and "msg" can be read with getString.
                    JSONObject json = new JSONObject(new com.google.gson.Gson().toJson((com.google.gson.JsonObject)response.body()));
                    if ("true".equalsIgnoreCase(json.getString("status")))
                    {
                        // On success the form is restored, the balance is reloaded, a ScreenTask
                        // is posted, and the server's msg is shown in a dialog stored as
                        // successDialog.
                        task.addMeNow.progressSpinner.setVisibility(View.GONE);
                        task.addMeNow.addPointsCard.setVisibility(View.VISIBLE);
                        task.addMeNow.loadBalance(task.addMeNow.playerKey);
                        AddMeNow addMeNow = task.addMeNow;
                        new Handler().post(new ScreenTask(18, addMeNow));
                        ((ProgressDialog)payload).cancel();
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(task.addMeNow);
                        View dialogView = LayoutInflater.from(task.addMeNow).inflate(R.layout.ad_dialog, null);
                        ((TextView)dialogView.findViewById(R.id.text)).setText(json.getString("msg"));
                        builder.setView(dialogView);
                        dialogView.findViewById(R.id.okay).setOnClickListener(new CloseClickListener(4, this));
                        task.addMeNow.successDialog = builder.create();
                        task.addMeNow.successDialog.show();
                        return;
                    }
                    ((ProgressDialog)payload).cancel();
                    SweetToast.error(task.addMeNow, json.getString("msg"));
                    return;
                }
                catch (Exception e) { }
            }
            ((ProgressDialog)payload).cancel();
            // Reached on an unsuccessful HTTP response or when reading the body throws. The dialog
            // is cancelled and the deposit is submitted again through addDeposit.
            AddMeNow addMeNow = task.addMeNow;
            int flag = AddMeNow.defaultFlag;
            addMeNow.addDeposit(task.data);
            break;
        }
    }
}
