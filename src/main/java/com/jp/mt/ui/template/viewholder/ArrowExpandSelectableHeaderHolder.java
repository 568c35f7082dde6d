/*
 * Renders one header row of a tree view for nodes carrying an IconTreeItem, with an icon, a label,
 * an expand arrow and a selection checkbox. createNodeView inflates the row and stores the arrow
 * and the checkbox in fields, so it must run before toggle or toggleSelectionMode, which only
 * update those views. Checking the box marks the node and passes the same state to each direct
 * child through the tree view.
 */
package com.jp.mt.ui.template.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.jp.mt.R;
import com.unnamed.b.atv.model.TreeNode;

public class ArrowExpandSelectableHeaderHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    private PrintView arrowView;
    private CheckBox nodeSelector;
    private TextView tvValue;

    public ArrowExpandSelectableHeaderHolder(Context context) {
        super(context);
    }


    @Override
    public void toggle(boolean active) {
        // active true picks the down-arrow glyph and false the right-arrow glyph; both are read
        // from string resources.
        arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
    }

    @Override
    public void toggleSelectionMode(boolean editModeEnabled) {
        nodeSelector.setVisibility(editModeEnabled ? View.VISIBLE : View.GONE);
        // The listener from createNodeView is already attached, so if this call changes the box's
        // state it also selects or deselects the node's children.
        nodeSelector.setChecked(mNode.isSelected());
    }

    @Override
    public View createNodeView(final TreeNode node, IconTreeItemHolder.IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.item_tree_node_header, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.text);
        final PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        iconView.setIconText(context.getResources().getString(value.icon));

        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);
        arrowView.setPadding(20,10,10,10);
        if (node.isLeaf()) { //如果是叶子节点  隐藏expand箭头
            arrowView.setVisibility(View.GONE);
        }
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a tap on the arrow expands or collapses the node from this holder.
                tView.toggleNode(node);
            }
        });
        nodeSelector = (CheckBox) view.findViewById(R.id.node_selector);
        nodeSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                node.setSelected(isChecked);
                for (TreeNode n : node.getChildren()) {
                    getTreeView().selectNode(n, isChecked);
                }
            }
        });


        // If this call changes the box's state, the listener above runs and pushes that state down
        // to the children.
        nodeSelector.setChecked(node.isSelected());
        return view;
    }


}
