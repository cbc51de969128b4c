/*
 * Shows a bill's photos in a swipeable pager and opens it on the image whose path arrives under
 * "extra_image_path". The bill is read from WeakCache under "ImageActivityId" in onCreate, and
 * onSaveInstanceState puts it back under that key. It also saves the path under the same extra
 * key, so a recreated activity restores both.
 */
package com.quaveren.splitbills.ui.image;

import app.actions.MainClickListener;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import ads.WeakCache;

import androidx.appcompat.app.ActionBar;

import ui.AppActivity;

import app.bills.BillRecord;

import com.quaveren.splitbills.R;

import java.util.ArrayList;
import java.util.List;

import ui.interaction.ImagePagerAdapter;
import pager.ImagePageChangeListener;

public class ImageActivity extends AppActivity
{
  public BillRecord bill = new BillRecord();
  public String imagePath = "";
  public ImageViewPager imagePager;

  @Override
  public final void onCreate (final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    imagePath = "";

    // A first launch reads the path from the intent; after recreation it reads the value
    // onSaveInstanceState stored.
    if (savedInstanceState == null)
    {
      imagePath = getIntent().getStringExtra("extra_image_path");
    }
    else
    {
      imagePath = savedInstanceState.getString("extra_image_path");
    }

    setContentView(R.layout.activity_image);

    final Toolbar toolbar = findViewById(R.id.toolbar);

    setSupportActionBar(toolbar);

    final ActionBar actionBar = getSupportActionBar();

    if (null != actionBar)
    {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
    }

    toolbar.setNavigationOnClickListener(new MainClickListener(this, 13));

    // The list stays empty if the cache holds no bill or the lookup throws, so the pager shows no
    // pages and the selection loop below does nothing.
    List<String> fileList = new ArrayList<>();

    try
    {
      // A cast failure is caught below; a null bill is still handed to the adapter.
      bill = (BillRecord) WeakCache.instance.get("ImageActivityId");

      if (null != bill)
      {
        fileList = bill.getPhotoPaths();
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    imagePager = findViewById(R.id.pager);

    final ImagePagerAdapter pagerAdapter =  new ImagePagerAdapter(getSupportFragmentManager(), fileList, bill);

    imagePager.setAdapter(pagerAdapter);

    final int pageMargin = (int) getResources().getDimension(R.dimen.image_page_margin);

    imagePager.setPageMargin(pageMargin);
    imagePager.setOffscreenPageLimit(1);

    // This is a linear search: with duplicate paths the first match wins, and with no match the
    // pager stays on page 0.
    for (int i = 0; i < fileList.size(); i++)
    {
      if (imagePath != null && imagePath.equals(fileList.get(i)))
      {
        // Select the page of the requested image
        imagePager.setCurrentItem(i, true);
        break;
      }
    }

    imagePager.addOnPageChangeListener(new ImagePageChangeListener());
  }

  @Override
  public final void onSaveInstanceState(final Bundle outState)
  {
    outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");

    super.onSaveInstanceState(outState);

    try
    {
      outState.putString("extra_image_path", imagePath);
      // The bill goes back under the key onCreate reads, so the recreated activity finds it again.
      WeakCache.instance.put(bill, "ImageActivityId");
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
