/*
 * Lists every k-element combination of the indices 0 to n-1 in lexicographic order, each as an
 * ascending list; for n 3 and k 2 the result is [0,1], [0,2], [1,2].
 */
package app.db.dao;

import java.util.ArrayList;
import java.util.List;

public class Combinations {
    public static List<List<Integer>> combinations(int n, int k) {
        List<List<Integer>> lists = new ArrayList<>();
        lists.add(new ArrayList<>());
        fillCombinations(0, k, n, k, lists, new int[]{0});
        // Each finished combination appends a seed list holding its prefix, so the last seed is
        // never completed and is removed here.
        lists.remove(lists.size() - 1);
        return lists;
    }

    /**
     * listIndex[0] is the index of the list being filled. It is a one-element array so every
     * recursion level shares it.
     */
    public static void fillCombinations(int begin, int rest, int n, int k, List<List<Integer>> lists, int[] listIndex) {
        // Precondition: k of at least 1; with k 0 the empty first list reaches subList(0, -1),
        // which throws.
        if (rest > 0) {
            while (begin <= n - rest) {
                if (lists.get(listIndex[0]).size() <= k - rest) {
                    //如果列表已满，则只改动最后一个元素，否则新增元素
                    lists.get(listIndex[0]).add(begin);
                } else {
                    lists.get(listIndex[0]).set(k - rest, begin);
                }
                fillCombinations(begin + 1, rest - 1, n, k, lists, listIndex);
                begin++;
            }
        } else {
            //新建列表，并保存至lists
            List<Integer> list = new ArrayList<>();
            //取当前列表中除最后一项外的部分
            list.addAll(lists.get(listIndex[0]).subList(0, lists.get(listIndex[0]).size() - 1));
            lists.add(list);
            //开始下一组添加
            listIndex[0]++;
        }
    }

}
