package com.bratanor.newborn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratanor.newborn.AppTest;
import com.bratanor.newborn.R;
import com.bratanor.newborn.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CommunityTest extends AppTest {

    @Test
    public void listShowsPosts() {
        MainActivity main = login();
        click(main, R.id.rb_bus_page);
        settle();
        RecyclerView rv = main.findViewById(R.id.recyclerView);
        System.out.println("XX " + allText(main.getWindow().getDecorView()));
    }
}
