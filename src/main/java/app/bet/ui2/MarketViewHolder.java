/*
 * Binds one market row in mode 0 of MarketAdapter and reacts to taps on it. The chart icon goes to
 * MarketItemClickListener action 0, and a tap on the row itself goes to this holder. That tap
 * either opens SelectBidTypeGD or shows a closed-market dialog. The dialog is kept on the shared
 * adapter so that its okay button, handled by MarketItemClickListener action 1, can dismiss it.
 */
package app.bet.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.androiid.GaliDisawar.SelectBidTypeGD;
import com.selnolix.androiid.Models.LiveMarketPojo;
import com.selnolix.androiid.R;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public final class MarketViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

    public final TextView name,open,result;
    public final ImageView play;
    public final MarketAdapter adapter;

    public MarketViewHolder(MarketAdapter adapter,View itemView) {
        super(itemView);
        this.adapter=adapter;
        name=itemView.findViewById(R.id.name);
        open=itemView.findViewById(R.id.open);
        TextView close=itemView.findViewById(R.id.close);
        LinearLayout op=itemView.findViewById(R.id.op);
        play=itemView.findViewById(R.id.play);
        result=itemView.findViewById(R.id.result);
        // The selected state is what lets a TextView set to marquee ellipsizing scroll its text.
        name.setSelected(true);
        ImageView chartButton=itemView.findViewById(R.id.chart);
        chartButton.setOnClickListener(new MarketItemClickListener(this,0));
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {

            LiveMarketPojo item=(LiveMarketPojo) ((ArrayList) this.adapter.items).get(this.getAdapterPosition());

            Context context=this.adapter.context;
            // Bidding opens only when the disable flag is not "true" (in any case) and the current
            // time is still before today's opening time. With an opening time of 09:00, a tap at
            // 08:45 opens SelectBidTypeGD with the market_name and open extras. A tap at 09:00 or
            // later shows the closed dialog.
            if (item.getIsMarketDisable().equalsIgnoreCase("true")||!MarketAdapter.isOpenAt(item.getMarketOpeningTime())){
                showClosedDialog();
            }else{
                try {
                    context.startActivity(new Intent(context, SelectBidTypeGD.class).putExtra("market_name", item.getMarket_name()).putExtra("open", item.getMarketOpeningTime()));
                }catch (Exception e){
                    context.startActivity(new Intent(context, SelectBidTypeGD.class).putExtra("market_name", item.getMarket_name()).putExtra("open", item.getMarketOpeningTime()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                }
            }

    }

    public final void showClosedDialog(){

        try {
            AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(this.adapter.context);
            View layout= LayoutInflater.from(this.adapter.context).inflate(R.layout.btng_closed,null);
            dialogBuilder.setView(layout);
            TextView okay=layout.findViewById(R.id.okay);
            okay.setOnClickListener(new MarketItemClickListener(this,1));
            Dialog dialog=dialogBuilder.create();
            // Stored on the shared adapter before it is shown, so the okay listener can find it. A
            // later dialog replaces the reference.
            this.adapter.dialog=dialog;
            dialog.show();
        }catch (Exception e){
            Log.e("LiveResultAdapter1", "Error showing closed dialog: ", e);
        }
    }
}
