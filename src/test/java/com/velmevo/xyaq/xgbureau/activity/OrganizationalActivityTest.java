/*
 * Walks OrganizationalActivity's nested expandable lists. The outer adapter's groups are RoadVO
 * areas. Each child view holds an inner ExpandableListView whose groups are SchoolVO entries and
 * whose children are members. Tapping a member starts FriendsDetailActivity with that member as
 * the IMUserVO extra "name".
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.model.IMUserVO;
import com.velmevo.xyaq.xgbureau.model.RoadVO;
import com.velmevo.xyaq.xgbureau.model.SchoolVO;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrganizationalActivityTest extends AppTestCase {

    @Test
    public void treeListsAreasSchoolsAndMembersAndOpensTheCard() throws Exception {
        loginAs("nz_safety");
        OrganizationalActivity a = Robolectric.setupActivity(OrganizationalActivity.class);
        ExpandableListView tree = (ExpandableListView) a.findViewById(R.id.org_listview);
        // The tree adapter is set after loading, so it is null until then.
        waitFor(() -> tree.getExpandableListAdapter() != null);
        ExpandableListAdapter roads = tree.getExpandableListAdapter();
        assertEquals(5, roads.getGroupCount()); // the bureau, then the four areas
        assertEquals("南庄镇", ((RoadVO) roads.getGroup(4)).getName());

        // The child view of group 4 is built straight from the adapter, without expanding
        // anything. It carries its own list with the same id, org_listview.
        View second = roads.getChildView(4, 0, true, null, tree);
        ExpandableListView schoolList = (ExpandableListView) second.findViewById(R.id.org_listview);
        ExpandableListAdapter schools = schoolList.getExpandableListAdapter();
        assertEquals(2, schools.getGroupCount());
        assertEquals("南庄镇中心小学", ((SchoolVO) schools.getGroup(0)).getName());
        assertEquals(2, schools.getChildrenCount(0)); // the asking user is left out

        View member = schools.getChildView(0, 0, true, null, schoolList);
        // The click handler sits on the row's list_item_friends view, not on the list item itself.
        member.findViewById(R.id.list_item_friends).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FriendsDetailActivity.class.getName(), next.getComponent().getClassName());
        IMUserVO person = (IMUserVO) next.getSerializableExtra("name");
        assertEquals("nz_head", person.getLoginName());
        assertEquals("校长", person.getJob());
    }
}
