/*
 * Loads drawable resources by name into Bitmaps and caches them by resource id, so repeated
 * requests share one Bitmap. One instance is created on the first getInstance call and reused.
 * getBitmapDrawable and getBitmapFrames both go through getBitmap, and onDestroy recycles every
 * cached Bitmap and empties the cache.
 */
package com.tapjoy.tapdefense.graphics.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class Object2DCacheManager {
	private static Object2DCacheManager textureManager	=	null;
	private Context context								= null;
	private HashMap<Integer, Bitmap> bitmapResource 		= null;
	private HashMap<Object, Integer> bitmapResourceUsage	= null;
	
	private Object2DCacheManager(Context context)
	{
		this.context 				= context;
		bitmapResource 				= new HashMap<Integer, Bitmap>();
		bitmapResourceUsage  	 	= new HashMap<Object, Integer>();
	}
	
	/**
	 * The context passed on the first call is kept for the life of the instance; contexts passed
	 * on later calls are ignored.
	 */
	public static Object2DCacheManager getInstance(Context context)
	{
		if(textureManager ==null)
		{
			textureManager = new Object2DCacheManager(context);
		}
		return textureManager;
	}
	
	
	/**
	 * Resolves the name to a drawable id in the com.tapjoy.tapdefense package. An unknown name
	 * yields id 0 and a null result, and nothing is cached for it. A decoded Bitmap, or null if
	 * decoding failed, is stored under its id, so a later call for that id returns the stored
	 * entry without decoding again.
	 */
	public Bitmap	getBitmap(String resource)
	{
		int id = context.getResources().getIdentifier(resource, "drawable", "com.tapjoy.tapdefense");
		Bitmap bitmap = null;
		if(id ==0)
		{
			bitmap = null;
		}
		else if(bitmapResource.containsKey(id))
		{
			bitmap =bitmapResource.get(id);
		}
		else
		{
			try
			{
				BitmapFactory.Options opts=new BitmapFactory.Options();
				// Decodes at the image's own pixel size instead of scaling it for screen density.
				opts.inScaled = false;
				bitmap = BitmapFactory.decodeResource(context.getResources(),id,opts);
			}
			catch(OutOfMemoryError e)
			{
				e.printStackTrace();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			bitmapResource.put(id, bitmap);
			bitmapResourceUsage.put(id, 0);
		}
		return bitmap;
	}
	
	public BitmapDrawable getBitmapDrawable(String resource)
	{
		BitmapDrawable bitmapDrawable =null;
		if(context != null)
		{
			bitmapDrawable =  new BitmapDrawable(context.getResources(),getBitmap(resource));
		}
		return bitmapDrawable;
	}
	
	public void freeBitmap(Bitmap bitmap)
	{
	}
	
	public void useBitmap(Bitmap bitmap)
	{
	}
	
	/**
	 * For resource "walk" it loads walk01, walk02 and so on; if walk03 is missing it returns the
	 * first two. It returns null when even the first frame is absent.
	 */
	public ArrayList<Bitmap> getBitmapFrames(String resource)
	{
		ArrayList<Bitmap> bitmapFrames =new ArrayList<Bitmap>();
		// frames are numbered from 1 with a two-digit suffix, until one is missing
		for(int i=1;;i++)
		{
			Bitmap bitmap = getBitmap(resource+(i<10 ? "0"+i :i));
			if(bitmap == null)
			{
				return (bitmapFrames.size()==0 ? null : bitmapFrames);
			}
			bitmapFrames.add(bitmap);
		}
	
	}
	
	public void useBitmapFrames(ArrayList<Bitmap> bitmapFrames)
	{
		assert (bitmapFrames!=null);
		for(Iterator<Bitmap> i =bitmapFrames.iterator() ;i.hasNext();)
		{
			Bitmap bitmap = i.next();
			useBitmap(bitmap);
		}
		
	}
	
	public void freeBitmapFrames(ArrayList<Bitmap> bitmapFrames)
	{
		assert (bitmapFrames!=null);
		for(Iterator<Bitmap> i =bitmapFrames.iterator() ;i.hasNext();)
		{
			Bitmap bitmap = i.next();
			freeBitmap(bitmap);
		}
	}
	
	public void onDestroy() {
		//we can recycle all resources here
		Set set = bitmapResource.keySet();
		for (Iterator i = set.iterator(); i.hasNext();)
		{
			Object  key = i.next();
			Bitmap bitmap = bitmapResource.get(key);
			// A failed decode left null for its id.
			if(bitmap != null)
			{
				bitmap.recycle();
			}
		}
		bitmapResource.clear();
		bitmapResourceUsage.clear();
	}
}
