/*
 * Builds a drawer panel that holds a two-level category tree loaded from the server. onCreateView
 * records the drawer container, then initView binds the views, shows any departmentName argument,
 * sets up the HTTP client and calls getTree. getTree posts the GetAllProductCatList request. On
 * success the JSON is parsed into a CategoryResult and passed to setTree, which builds parent and
 * child nodes, attaches the tree view and expands it. The back button and every node tap close the
 * drawer through the shared mDrawerLayout and mDrawerContent fields.
 */
package com.jp.mt.ui.template.frament;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.bean.Category;
import com.jp.mt.ui.template.bean.CategoryResult;
import com.jp.mt.ui.template.viewholder.IconTreeItemHolder;
import com.jp.mt.ui.template.viewholder.SelectableHeaderHolder;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

/**
 * Drawer panel showing a two-level category tree fetched from the server. Node clicks arrive
 * through the TreeNode.TreeNodeClickListener interface.
 */
public class FilterFragment extends Fragment implements TreeNode.TreeNodeClickListener {
    private DrawerLayout mDrawerLayout;
    private FrameLayout mDrawerContent;
    private LinearLayout tree_container;
    private RelativeLayout rl_department;
    private TextView department_selected;
    private ImageView iv_back;
    /**
     * Created in setTree only after a successful response, and null until then.
     */
    private com.unnamed.b.atv.view.AndroidTreeView tView;

    /**
     * Obtained in initView before getTree uses it.
     */
    private HttpClient mAbSoapUtil = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's layout_ attributes from the XML are not turned
        // into layout params.
        View view = inflater.inflate(R.layout.template_filter_layout, null);
        // The drawer this panel sits in: closed by the back button and by a node tap.
        mDrawerContent = (FrameLayout) container;
        initView(view, savedInstanceState);
        initEvent();
        return view;
    }

    private void getTree() {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");

        // The service name and params form the request; the response body arrives as a string in
        // onSuccess.
        mAbSoapUtil.send(getContext(), "GetAllProductCatList", params,
                new HttpResponseHandler(0) {

                    @Override
                    public void onSuccess(int statusCode, String content, int tag) {
                        try {
                            // A parsing exception is printed and setTree is skipped, so no tree is
                            // shown.
                            CategoryResult results = (CategoryResult)JsonUtils.fromJson(content, CategoryResult.class);
                            setTree(results);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String arg1, Throwable arg2) {
                    }
                });
    }

    private void initEvent() {
        rl_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(mDrawerContent);
            }
        });
    }


    private void initView(View view, Bundle savedInstanceState) {
        // getArguments() must be non-null, so the fragment needs an arguments Bundle even when
        // departmentName is absent. An empty or missing name keeps the default label.
        String departmentName = getArguments().getString("departmentName");

        // Looked up in the host activity rather than in this fragment's view, so the activity
        // layout must contain drawer_layout.
        mDrawerLayout = (DrawerLayout)getActivity().findViewById(R.id.drawer_layout);

        tree_container = (LinearLayout)view.findViewById(R.id.tree_container);
        rl_department = (RelativeLayout)view.findViewById(R.id.rl_department);
        iv_back = (ImageView)view.findViewById(R.id.iv_back);
        department_selected = (TextView)view.findViewById(R.id.department_selected);
        if (!TextUtils.isEmpty(departmentName)) {
            department_selected.setText(departmentName);
            department_selected.setTextColor(getResources().getColor(R.color.project_four_color));
        }

        mAbSoapUtil = HttpClient.getInstance(getContext());
        // The value is in milliseconds, so 10000 is ten seconds.
        mAbSoapUtil.setTimeout(10000);

        // Called last, after tree_container is bound, because the response handler adds the tree
        // view to it.
        getTree();
    }

    private void setTree(CategoryResult results) {
        // Any exception while building the tree is only printed.
        try {
            // Only a resultCode of 1 builds the tree; any other code, or a null result, leaves the
            // panel empty.
            if (results != null && results.getResultCode() == 1) {
                TreeNode root = TreeNode.root();
                List<Category> list1 = results.getCatList();

                List<Category> listResult = results.getCatList();

                if (listResult != null) {
                    // Each top-level category becomes a child of root. For example, two categories
                    // with three details and none give root two nodes, the first of them with
                    // three children.
                    for (int iLoop = 0; iLoop < list1.size(); iLoop++) {
                        TreeNode parent = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_folder, list1.get(iLoop).getName()));
                        parent.setViewHolder(new SelectableHeaderHolder(getActivity()));
                        root.addChild(parent);


                        List<Category> list2 = list1.get(iLoop).getDetail();
                        if (list2 != null) {
                            // Only two levels are built, because a detail's own getDetail is never
                            // read.
                            for (int jLoop = 0; jLoop < list2.size(); jLoop++) {
                                TreeNode temp = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_folder, list2.get(jLoop).getName()));
                                temp.setViewHolder(new SelectableHeaderHolder(getActivity()));
                                parent.addChild(temp);
                            }
                        }
                    }
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tView = new com.unnamed.b.atv.view.AndroidTreeView(getActivity(), root);
                tView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided);
                tView.setDefaultAnimation(true);
                View view = tView.getView();
                tree_container.addView(view, layoutParams);
                // With auto-toggle off, a tap goes only to onClick and does not collapse the node;
                // expandAll then opens every parent once.
                tView.setUseAutoToggle(false);
                tView.setDefaultNodeClickListener(this);
                tView.expandAll();
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        // Every node tap closes the drawer; node and value are not read.
        mDrawerLayout.closeDrawer(mDrawerContent);
    }
}
