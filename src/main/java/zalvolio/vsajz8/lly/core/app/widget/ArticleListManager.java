/*
 * Static factories that build fragments with their input stored in an argument Bundle. One stores
 * an article type under "bean", the other a page address under "url". The receiving fragments must
 * read these same keys.
 */
package zalvolio.vsajz8.lly.core.app.widget;

import android.os.Bundle;

import com.hnyy.core.base.BaseFragment;

import zalvolio.vsajz8.lly.core.app.fragment.article.ArticleListFragment;
import zalvolio.vsajz8.lly.core.app.fragment.invite.WebFragment;
import zalvolio.vsajz8.lly.core.model.response.article.ArticleTypeResponse;

public class ArticleListManager {

    public static BaseFragment newInstance(ArticleTypeResponse.TypesBean bean){

        Bundle bundle = new Bundle();
        // The bean is stored as Serializable, so the fragment's arguments keep it when the
        // fragment is recreated.
        bundle.putSerializable("bean",bean);
        ArticleListFragment fragment = new ArticleListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    public static BaseFragment newInstanceOfInviteWeb(String url){
        Bundle bundle = new Bundle();
        // The String is stored through putSerializable under the key "url".
        bundle.putSerializable("url",url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
