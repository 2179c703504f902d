/*
 * Splits a list into subList views of at most batchSize items, working from the end: five items
 * with size 2 give [3,4], [1,2], [0].
 */
package com.ixrotix.user.util;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtil {

    public static <T> List<List<T>> splitArrayIntoBatches(List<T> list, int batchSize) {
        List<List<T>> batches = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i -= batchSize) {
            int start = Math.max(i - batchSize + 1, 0);
            int end = i + 1;
            batches.add(list.subList(start, end));
        }
        return batches;
    }

}
