/*
 * Serves one RecyclerView in one of three modes, chosen by the constructor. Mode 0 is the
 * GaliDisawar market list, mode 1 the MainUser market list and mode 2 the Home side menu. Fields
 * typed as Object hold different data per mode and are cast back in each switch, so a field must
 * only be read as the type its mode stores. Mode 0 rows are MarketViewHolders, which read items
 * and context back from this adapter and store their closed-market dialog in its dialog field.
 * formatTime and isOpenAt turn "HH:mm" market times into display text and an open or closed
 * decision.
 */
package app.bet.ui2;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.androiid.GaliDisawar.GaliDisawar;
import com.selnolix.androiid.Home;
import com.selnolix.androiid.MainUser;
import com.selnolix.androiid.Models.LiveMarketPojo;
import com.selnolix.androiid.R;

import app.callbacks.MarketItemViewHolder;
import app.callbacks.SideMenuViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class MarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * An ArrayList of LiveMarketPojo in modes 0 and 1, or the String[] menu titles in mode 2.
     */
    public final Object items;
    /**
     * inflater is a LayoutInflater in modes 0 and 1 but the int[] of icon resources in mode 2.
     * host is the owning activity, or the host name string in mode 2.
     */
    public Object inflater,host;
    /**
     * Null in modes 0 and 1 until MarketViewHolder.showClosedDialog stores its dialog here, and
     * the DrawerLayout in mode 2.
     */
    public KeyEvent.Callback dialog;
    /**
     * Fixed by the constructor used: 0, 1 or 2. Every switch in the adapter keys on this value.
     */
    public final int viewType;

    public MarketAdapter(GaliDisawar galiDisawar, GaliDisawar context, ArrayList<LiveMarketPojo> items) {
        viewType=0;
        this.host=galiDisawar;
        this.dialog=null;

        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public MarketAdapter(MainUser mainUser, MainUser context, ArrayList<LiveMarketPojo> items) {
        viewType=1;
        this.host=mainUser;
        this.dialog=null;
        inflater=null;
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Mode 2 creates no inflater, so onCreateViewHolder inflates from context each time. host ends
     * up as hostName.
     */
    public MarketAdapter(Home home, String[] titles, int[] icons, DrawerLayout drawerLayout, String hostName) {
        viewType=2;
        this.host="";
        this.context = home;
        this.items = titles;
        this.inflater = icons;
        this.dialog = drawerLayout;
        this.host = hostName;
    }

    /**
     * Returns true when the current time is still before the given "H:mm" time today. Both sides
     * are formatted with the same pattern on the same day, so the string comparison is decided by
     * the zero-padded 24-hour time. For example, "14:30" checked at 10:05 compares 10:05:00 with
     * 14:30:00 and returns true, while at 15:00 it returns false. Text without a colon or with
     * non-numeric parts throws.
     */
    public static boolean isOpenAt(String specifiedTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
        String currentDateTime = sdf.format(new Date());

        Calendar specifiedCalendar = Calendar.getInstance();
        String[] timeParts = specifiedTime.split(":");
        int hours = Integer.parseInt(timeParts[0]);
        int minutes = Integer.parseInt(timeParts[1]);
        specifiedCalendar.set(Calendar.HOUR_OF_DAY, hours);
        specifiedCalendar.set(Calendar.MINUTE, minutes);
        specifiedCalendar.set(Calendar.SECOND, 0);
        return currentDateTime.compareTo(sdf.format(specifiedCalendar.getTime())) < 0;
    }

    @Override
    public final int getItemCount() {
        // Mode 2 counts icons, so titles needs at least as many entries, or binding throws
        // ArrayIndexOutOfBoundsException.
        switch (viewType){
            case 0:
                return ((ArrayList) items).size();
            case 2:
                return ((int[]) inflater).length;
            default:
                return ((ArrayList) items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType){
            case 0:
                 final MarketViewHolder viewHolder=(MarketViewHolder)holder;
                 final LiveMarketPojo currentItem=((ArrayList<LiveMarketPojo>)items).get(position);

                // Mode 0 fills no views here. It posts a MarketBindTask tagged 3 with this
                // adapter, the holder and the item, so that work runs after this call returns.
                new Handler().post(new MarketBindTask(this,viewHolder,currentItem,3));


                break;
            case 1:
                MarketItemViewHolder itemHolder=(MarketItemViewHolder) holder;
                final LiveMarketPojo market=((ArrayList<LiveMarketPojo>)items).get(position);
                try {

                    // Times are written only when formatTime succeeds, and otherwise the view
                    // keeps its earlier text. Any exception, such as from a null name, silently
                    // skips the rest of this row.
                    if (!formatTime(market.getMarketOpeningTime()).equalsIgnoreCase("nothing")) {
                        itemHolder.openTimeView.setText("OPEN : " + formatTime(market.getMarketOpeningTime()));
                    }

                    if (!formatTime(market.getMarketClosingTime()).equalsIgnoreCase("nothing")) {
                        itemHolder.closeTimeView.setText("CLOSE : " + formatTime(market.getMarketClosingTime()));
                    }

                    itemHolder.nameView.setText(market.getMarket_name().toUpperCase());

                    itemHolder.numberView.setText(String.valueOf(market.getMarket_result()));
                }catch (Exception e){
                    //nothing
                }
                break;
            default:
                final SideMenuViewHolder menuHolder=(SideMenuViewHolder) holder;
                final String title=((String[]) items)[position];
                menuHolder.nameView.setText(title);
                final int icon=((int[]) inflater)[position];
                menuHolder.iconView.setImageResource(icon);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter's own mode rather than the viewType argument, since
        // getItemViewType is not overridden and every row in one adapter uses the same layout.
        switch (this.viewType){
            case 0:
                View view= ((LayoutInflater)inflater).inflate(R.layout.market_home_item,parent,false);
                return new MarketViewHolder(this,view);
            case 1:
                return new MarketItemViewHolder(((LayoutInflater)inflater).inflate(R.layout.home_list_item_mainuser,parent,false));
            default:
            return new SideMenuViewHolder(this,LayoutInflater.from(context).inflate(R.layout.sideitemlayout,parent,false));
        }
    }

    /**
     * Turns 24-hour "HH:mm" text into upper-cased 12-hour "hh:mm aa", so "14:30" becomes "02:30
     * PM". On any failure it returns the literal "nothing", which callers test for. Both branches
     * give the same result, and only mode 0 prints the stack trace.
     */
    public final String formatTime(String inputTimeStr) {
        switch (viewType){
            case 0:

                String outputTimeStr="nothing";
                try {
                    // Define the input and output time formats
                    SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm"); // 24-hour format
                    SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm aa"); // 12-hour format

                    // Parse the input time string
                    Date date = inputFormat.parse(inputTimeStr);

                    // Format the date to the output time format
                    outputTimeStr = outputFormat.format(date);

                    return outputTimeStr.toUpperCase();
                } catch (Exception e) {
                   e.printStackTrace();
                }
                return outputTimeStr;
            default:


                String outputTimeStr1 = "nothing";
                try {
                    // Define the input and output time formats
                    SimpleDateFormat inputFormat1 = new SimpleDateFormat("HH:mm"); // 24-hour format
                    SimpleDateFormat outputFormat1 = new SimpleDateFormat("hh:mm aa"); // 12-hour format

                    // Parse the input time string
                    Date date1 = inputFormat1.parse(inputTimeStr);

                    // Format the date to the output time format
                    outputTimeStr1 = outputFormat1.format(date1);

                    return outputTimeStr1.toUpperCase();
                } catch (Exception e) {
                    //nothing
                }
                return outputTimeStr1;
        }

    }
    /**
     * Fills a mode 0 row with the opening time as, for example, "Time : 02:30 PM" when it parses,
     * then the upper-cased market name and the result as text. The closing time is not shown.
     */
    public final void bindItem(final MarketViewHolder viewHolder,final LiveMarketPojo currentItem) {


     if (!formatTime(currentItem.getMarketOpeningTime()).equalsIgnoreCase("nothing")) {
         viewHolder.open.setText("Time : " + formatTime(currentItem.getMarketOpeningTime()));
     }


        viewHolder.name.setText(currentItem.getMarket_name().toUpperCase());

        String result = String.valueOf(currentItem.getMarket_result());
        viewHolder.result.setText(result);

    }



}
