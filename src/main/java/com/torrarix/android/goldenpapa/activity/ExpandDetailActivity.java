/*
 * Shows one ExploreBean passed in the "exploreData" extra: its name and content as text and, when
 * a photo code is present, a matching drawable clipped to rounded corners. The back control just
 * finishes the activity.
 */
package com.torrarix.android.goldenpapa.activity;

import android.graphics.Outline;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarix.android.goldenpapa.R;
import com.torrarix.android.goldenpapa.bean.ExploreBean;

public class ExpandDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.golden_activity_expand_detail);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.detail_title);
        TextView tvContent = findViewById(R.id.detail_content);
        ImageView ivImage = findViewById(R.id.detail_img);

        // getSerializableExtra returns null when the extra is absent, and then nothing is bound,
        // so the views keep their layout defaults. A value of another class would make this cast
        // throw ClassCastException.
        ExploreBean exploreBean = (ExploreBean) getIntent().getSerializableExtra("exploreData");
        if (exploreBean != null) {
            tvTitle.setText(exploreBean.getName());
            tvContent.setText(exploreBean.getContent());
            // A null photo hides the image view. Any non-null code makes the view visible, even
            // one that no case matches; that view then keeps whatever background the layout gave
            // it.
            if (exploreBean.getPhoto() != null) {
                ivImage.setVisibility(View.VISIBLE);
                // Codes "1" to "15" each select a mipmap background. Any other string falls
                // through the switch without setting a resource.
                switch (exploreBean.getPhoto()) {
                    case "1":
                        ivImage.setBackgroundResource(R.mipmap.golden_one);
                        break;
                    case "2":
                        ivImage.setBackgroundResource(R.mipmap.golden_two);
                        break;
                    case "3":
                        ivImage.setBackgroundResource(R.mipmap.golden_three);
                        break;
                    case "4":
                        ivImage.setBackgroundResource(R.mipmap.golden_four);
                        break;
                    case "5":
                        ivImage.setBackgroundResource(R.mipmap.golden_five);
                        break;
                    case "6":
                        ivImage.setBackgroundResource(R.mipmap.golden_six);
                        break;
                    case "7":
                        ivImage.setBackgroundResource(R.mipmap.golden_seven);
                        break;
                    case "8":
                    case "9":
                        ivImage.setBackgroundResource(R.mipmap.golden_eight);
                        break;
                    case "10":
                        ivImage.setBackgroundResource(R.mipmap.golden_ten);
                        break;
                    case "11":
                        ivImage.setBackgroundResource(R.mipmap.golden_eleven);
                        break;
                    case "12":
                        ivImage.setBackgroundResource(R.mipmap.golden_twelve);
                        break;
                    case "13":
                        ivImage.setBackgroundResource(R.mipmap.golden_thirteen);
                        break;
                    case "14":
                        ivImage.setBackgroundResource(R.mipmap.golden_fourteen);
                        break;
                    case "15":
                        ivImage.setBackgroundResource(R.mipmap.golden_fifteen);
                        break;
                }

                // The outline is a rectangle the size of the view with a corner radius of 10
                // pixels, not dp, so the corners look smaller on denser screens. setClipToOutline
                // then clips the background to that shape.
                ivImage.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
                    }
                });
                ivImage.setClipToOutline(true);
            } else {
                ivImage.setVisibility(View.GONE);
            }
        }
    }
}
