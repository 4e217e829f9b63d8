package app.priority;

import android.util.SparseArray;

import androidx.activity.h_2;

import j3.d_2;

import java.util.HashMap;
import java.util.Iterator;

public abstract class PriorityMapping
{
	public static final HashMap valueByPriority;
	
	static
	{
		valueByPriority = new HashMap();
		valueByPriority.put(d_2.DEFAULT, 0);
		valueByPriority.put(d_2.VERY_LOW, 1);
		valueByPriority.put(d_2.HIGHEST, 2);
	}
	
	public static final SparseArray priorityByValue;
	
	static
	{
		priorityByValue = new SparseArray();
        for (Iterator iterator = valueByPriority.keySet().iterator(); iterator.hasNext();)
        {
            d_2 priority = (d_2)iterator.next();
            priorityByValue.append(((Integer)valueByPriority.get(priority)).intValue(), priority);
		}
	}

	public static int getValue(d_2 priority)
	{
        Integer integer = (Integer)valueByPriority.get(priority);
        if (integer == null)
        {
            throw new IllegalStateException((new StringBuilder()).append("PriorityMapping is missing known Priority value ").append(priority).toString());
        } else
        {
            return integer.intValue();
        }
	}

	public static d_2 getPriority(int val)
	{
        Object obj = (d_2)priorityByValue.get(val);
        if (obj == null)
        {
            obj = h_2.h("Unknown Priority for value ", val);
            throw new IllegalArgumentException(((String) (obj)));
        } else
        {
            return ((d_2) (obj));
        }
	}
}
