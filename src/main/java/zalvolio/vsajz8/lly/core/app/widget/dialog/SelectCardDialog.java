/*
 * A bottom sheet for choosing between two rows, reported as 0 for the card row and 1 for the
 * other. Tick images mark the current choice. The type passed to the constructor decides which
 * tick shows and is written to ShareSettings when onCreate builds the view. Tapping a row reports
 * 0 or 1 to the optional listener and dismisses; the tap itself does not update ShareSettings.
 */
package zalvolio.vsajz8.lly.core.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import zalvolio.vsajz8.lly.core.R;

import util.DisplayUtil;

import app.share.ShareSettings;

public class SelectCardDialog extends Dialog {

    public Context context;
    public CardSelectOnClick cardSelectOnClick;
    /**
     * 0 selects the card row; any other value selects the second row.
     */
    public int type;

    public SelectCardDialog(@NonNull Context context,int type) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.type=type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_card, null);
        getWindow().setGravity(Gravity.BOTTOM);
        // The inflate call passes a null parent and gives the view no width from its layout, so
        // the screen-width minimum width makes the sheet fill the width.
        view.setMinimumWidth(DisplayUtil.getScreenWidth(context));
        setContentView(view);
        RelativeLayout dialog_card =  view.findViewById(R.id.dialog_card);
        RelativeLayout dialog_vedio =  view.findViewById(R.id.dialog_vedio);
        ImageView card_image=view.findViewById(R.id.card_image);
        ImageView vedio_image=view.findViewById(R.id.vedio_image);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        dialog_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; without one, a tap only moves the tick and dismisses.
                if (cardSelectOnClick!=null)
                    cardSelectOnClick.onClick(view,0);
                card_image.setVisibility(View.VISIBLE);
                vedio_image.setVisibility(View.GONE);
                dismiss();
            }
        });
        dialog_vedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardSelectOnClick!=null)
                    cardSelectOnClick.onClick(view,1);
                card_image.setVisibility(View.GONE);
                vedio_image.setVisibility(View.VISIBLE);
                dismiss();
            }
        });
        // Any type other than 0 takes the second branch, so ShareSettings receives only 0 or 1
        // here.
        if (type==0){
            card_image.setVisibility(View.VISIBLE);
            vedio_image.setVisibility(View.GONE);
            ShareSettings.setArtShareCard(0);
        }else{
            card_image.setVisibility(View.GONE);
            vedio_image.setVisibility(View.VISIBLE);
            ShareSettings.setArtShareCard(1);
        }
    }

    /**
     * Must be set before a row is tapped for that tap to be reported.
     */
    public void setCardSelectOnClick(CardSelectOnClick cardSelectOnClick){
        this.cardSelectOnClick=cardSelectOnClick;
    }



    public interface CardSelectOnClick{
        void onClick(View v,int type);

    }
}
