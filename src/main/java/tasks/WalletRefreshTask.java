/*
 * Fetches the player's user data with Retrofit and writes the returned points into the balance
 * label and the walletBalance field of one bet screen, chosen by id. run starts the asynchronous
 * request with this object as its own callback, so onResponse or onFailure gets the outcome. An
 * unsuccessful HTTP response or a transport failure hands control back to the host's
 * refreshWalletBalance with the same key.
 */
package tasks;

import com.selnolix.androiid.AutoBid.DoublePanna;
import com.selnolix.androiid.AutoBid.GDJodiDigit;
import com.selnolix.androiid.AutoBid.GDSingleDigit;
import com.selnolix.androiid.AutoBid.JodiDigit;
import com.selnolix.androiid.Models.UserData;
import com.selnolix.androiid.Models.UserDataModel;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wallet refresh of a bet screen: 26 DoublePanna, 27 GDJodiDigit, 28 GDSingleDigit, 29 JodiDigit.
 * It asks for the user data and shows the points as the balance; a failed request asks again.
 */
public final class WalletRefreshTask implements Runnable, Callback<UserDataModel> {
    /**
     * Cast by id in both onResponse and retry, so its type must match id or the cast throws
     * ClassCastException.
     */
    public final Object host;
    /**
     * Only 26, 27 and 28 are tested; every other value, not just 29, is handled as JodiDigit.
     */
    public final int id;
    public final String playerKey;

    public WalletRefreshTask(Object host, int id, String playerKey) {
        this.host = host;
        this.id = id;
        this.playerKey = playerKey;
    }

    @Override
    public final void run() {
        RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData(playerKey).enqueue(this);
    }

    @Override
    public final void onResponse(Call<UserDataModel> call, Response<UserDataModel> response) {
        if (!response.isSuccessful()) {
            retry();
            return;
        }
        // Compared ignoring case, so "TRUE" also passes; any other status returns without a retry
        // and leaves the balance as it was.
        if (!response.body().getStatus().equalsIgnoreCase("true")) {
            return;
        }
        UserData data = response.body().getData();
        // For example, points "150" shows "150" in the label and sets walletBalance to 150;
        // JodiDigit keeps its label in walletBalanceTextView.
        switch (id) {
            case 26:
                ((DoublePanna) host).balanceText.setText(data.getPoints());
                ((DoublePanna) host).walletBalance = Integer.parseInt(data.getPoints());
                break;
            case 27:
                ((GDJodiDigit) host).balanceText.setText(data.getPoints());
                ((GDJodiDigit) host).walletBalance = Integer.parseInt(data.getPoints());
                break;
            case 28:
                ((GDSingleDigit) host).balanceText.setText(data.getPoints());
                ((GDSingleDigit) host).walletBalance = Integer.parseInt(data.getPoints());
                break;
            default:
                ((JodiDigit) host).walletBalanceTextView.setText(data.getPoints());
                ((JodiDigit) host).walletBalance = Integer.parseInt(data.getPoints());
        }
    }

    @Override
    public final void onFailure(Call<UserDataModel> call, Throwable t) {
        retry();
    }

    /**
     * Same id-to-screen mapping as onResponse, with any value other than 26, 27 or 28 going to
     * JodiDigit.
     */
    private void retry() {
        switch (id) {
            case 26:
                ((DoublePanna) host).refreshWalletBalance(playerKey);
                break;
            case 27:
                ((GDJodiDigit) host).refreshWalletBalance(playerKey);
                break;
            case 28:
                ((GDSingleDigit) host).refreshWalletBalance(playerKey);
                break;
            default:
                ((JodiDigit) host).refreshWalletBalance(playerKey);
        }
    }
}
