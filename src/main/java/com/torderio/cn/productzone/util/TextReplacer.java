/*
 * Masks filtered words with asterisks by recursively splitting and rebuilding the text over shared
 * static state. convertText first runs processText on each run of ASCII letters and writes the
 * masked run back, then runs processText over the whole text. processSegment tries each length in
 * lengthList with its expression from patternMap, marks every match with fullwidth ampersands and
 * splits on that marker. It pushes one asterisk mask per marker onto pendingParts and recurses on
 * the pieces, appending text and popping masks as it returns. All calls share these fields, so
 * they must not overlap.
 */
package com.torderio.cn.productzone.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 使用正則表達式对敏感词进行替换，所有敏感词的替换以*为准。
 *
 */
public class TextReplacer {

    private static String letterPattern = "([A-Za-z]*)";   // 纯英文匹配正则表达式

    private static String result;  // 替换结果字符串

    private static Map<Integer,String> patternMap = new HashMap<>();   //存放不同长度敏感词和对应的正则表达式

    private static List<Integer> lengthList = null;   // 存放需要过滤的词的长度

    private static List<String> pendingParts = new ArrayList<>();  // 存放过长的词的替换结果

    /**
     * 对文本进行敏感词替换，忽略大小写并且按长度优先处理
     */
    public static String convertText(String text) {
        // With no lengths configured, the input is returned untouched before any matching.
        if (lengthList == null || lengthList.size() == 0) {
            return text;
        }
        // 对纯英文的词做预拆分处理
        Pattern pattern = Pattern.compile(letterPattern);
        Matcher matcher = pattern.matcher(text);
        //对纯英文的片段做处理
        while (matcher.find()) {
            String temp = matcher.group();
            temp = processText(temp);
            // The letter pattern also matches empty runs; processText returns "" for them, and
            // they are not written back.
            if (temp != null && !temp.equals("")) {
                System.out.println(matcher.start() + " " + matcher.end());
                // start and end index the text the matcher was built on, not the updated text.
                text = text.substring(0, matcher.start()) + temp + text.substring(matcher.end(), text.length());
            }
        }

        // 对全部的进行处理
        text = processText(text);
        return text;
    }


    public static String processText(String text){
        if (pendingParts !=null){
            pendingParts.clear();
        }
        else {
            pendingParts = new ArrayList<>();
        }
        // Resetting the stack and the static result here is what lets processSegment append to
        // them.
        result = new String();  // 最终替换后的字符串
        processSegment(text);
        if (pendingParts.size() != 0){
            // Masks left on the stack after the recursion are appended newest first.
            for (int i = pendingParts.size()-1;i>=0;i--){
                result = result + pendingParts.get(i);
            }
        }
        return result;
    }

    /**
     * 对每段字片段做处理
     * @param s 需要处理的字符串
     */
    private static void processSegment(String s) {
        // An empty piece, such as the one split leaves after a trailing marker, appends and pops
        // the newest mask.
        if (s.length() == 0) {  //长度为0的字符串不做处理，回溯到上一层
            if (pendingParts.size()!=0){
                int last = pendingParts.size()-1;
                String lastString = new String(pendingParts.get(last)); // 相当于栈中的peek
                result = result+lastString;
                pendingParts.remove(last);
            }
            return;
        }
        if (lengthList == null || lengthList.size() == 0){  // 敏感词列表为空即不过滤
            return;
        }
        int startIndex = 0;

        // Skips lengths too long for this piece. With lengths [5,3,2] and a 3-character piece, the
        // scan from the end stops at index 1, so length 5 is never tried.
        if (s.length() < lengthList.get(0)){  // 第一个需要过滤的字符串的长度都比整个片段长(即跳过拆分环节)
            startIndex = s.length();
            for(int i=lengthList.size()-1;i>=0;i--){  // 跳到与片段长度相等的敏感词长度的下一层
                if (lengthList.get(i)>=startIndex){
                    startIndex = i;
                    break;
                }
            }
        }

        boolean flag = false;

        while (startIndex < lengthList.size()){
            int length = lengthList.get(startIndex);
            String pattern = patternMap.get(length);
            // This local result hides the static field inside the loop and holds the mask, for
            // example "***" for length 3. target holds the same number of fullwidth ampersands.
            String result = new String();  // 此过滤词替换的结果
            String target = "";  //用于标记匹配的字符串
            for (int j=0;j<length;j++){   // 去掉*相当于过滤词的敏感词长度个&
                target = target + "＆";
                result = result + "*";
            }
            Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            Matcher matcher = p.matcher(s);
            while (matcher.find()){
                // Each match is overwritten by the marker. flag stays true once any length has
                // matched, and the break below stops trying further lengths.
                if (!matcher.group().equals(target)) {
                    s = s.substring(0,matcher.start()) + target + s.substring(matcher.end(),s.length());
                }
                flag = true;
            }
            if (!flag){   // 没有匹配上则跳过这个敏感词长度
                startIndex = startIndex+1;
                continue;
            }
            // split keeps trailing empty strings, so every marker has a part after it, even at the
            // end of s.
            String[] parts = s.split(target, -1);  //用这个词拆分片段
            if (parts.length == 0){  //片段中只有这个词
                pendingParts.add(result);
            }
            else{
                // 如果parts.length == 1,只有开始没有结束，这时需要添加一个，否则添加parts.length-1个
                int tempBarkLength = parts.length == 1 ? 1 : parts.length-1;
                for (int i=0;i<tempBarkLength;i++){
                    pendingParts.add(result);
                }
                for (int i = 0;i<parts.length;i++){
                    processSegment(parts[i]);
                }
            }
            break;
        }
        if (!flag) {  //没有找到会与之匹配的某个敏感词长度拼接
            // Unmatched text is appended to the static result, followed by at most one popped
            // mask.
            result = result + s;
            if (pendingParts.size()!=0){
                int last = pendingParts.size()-1;
                String lastString = new String(pendingParts.get(last)); // 相当于栈中的peek
                result = result+lastString;
                pendingParts.remove(last);
                return;
            }
        }
    }
}
