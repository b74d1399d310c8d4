/*
 * Applies the constitution analysis reply to the quality report screen on the handler's thread.
 * Message 1 carries a JSON string whose result object maps keys '1' to '9' to entries shaped
 * 'pattern&feature&suggestion%suggestion'. Several keys fill a list of patterns with their
 * features, a single key becomes one styled sentence, and both cases fill a second list with
 * suggestions. Message 2 shows a timeout toast. Nothing runs once the activity is finishing.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

 class QualityReportHandler extends Handler {

    final HealthTestQualityReport activity;
    
     QualityReportHandler( HealthTestQualityReport activity )
    {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message message)
    {
        if(!activity.isFinishing())
        {
            switch(message.what)
            {
            case 1:
                try
                {
                    JSONObject result = (new JSONObject(message.obj.toString())).getJSONObject("result");
                    Object patternSuggestions[] = null;
                    // More than one key in the result selects list mode; with one key, the
                    // single-sentence branch below runs instead.
                    if(result.length() > 1)
                    {
                        activity.summaryList.setVisibility(View.VISIBLE);
                        activity.summarySingleText.setText("根据《中医体质分类与判定表》答题结果分析，您的体质属于");
                        List patterns = new ArrayList<String>();
                        List features = new ArrayList<String>();
                        List suggestions = new ArrayList<String>();
                        for(int i = 1; i <= 9; i++)
                        {
                            if(result.has((new StringBuilder("")).append(i).toString()))
                            {
                                // An entry 'A&B&x%y' adds pattern A, feature B and suggestions x
                                // and y; an entry with fewer than three '&' parts throws here.
                                String patternInfos[] = result.getString((new StringBuilder("")).append(i).toString()).split("&");
                                patterns.add(patternInfos[0]);
                                features.add(patternInfos[1]);
                                suggestions.addAll(Arrays.asList(patternInfos[2].split("%")));
                            }
                        }

                        Object patternItems[] = patterns.toArray();
                        Object featureItems[] = features.toArray();
                        patternSuggestions = suggestions.toArray();
                        // Pattern names and features go into suggestAdapter, which the summary
                        // list shows; the suggestions go to summaryAdapter further down.
                        activity.suggestAdapter.setItems(patternItems);
                        activity.suggestAdapter.setSubtitles(featureItems);
                        activity.summaryList.setAdapter(activity.suggestAdapter);
                    } else
                    {
                        String text = "根据《中医体质分类与判定表》答题结果分析，您的体质属于";
                        for(int i = 1; i <= 9; i++)
                        {
                            if(result.has((new StringBuilder("")).append(i).toString()))
                            {
                                String patternInfos[] = result.getString((new StringBuilder("")).append(i).toString()).split("&");
                                String pattern = patternInfos[0];
                                // Builds prefix + pattern + '，' + '该体质特点为' + feature; the result
                                // has at most one key here, so this body runs at most once.
                                text = (new StringBuilder(String.valueOf(text))).append(pattern).append("，").toString();
                                String feature = patternInfos[1];
                                text = (new StringBuilder(String.valueOf(text))).append("该体质特点为").append(feature).toString();
                                patternSuggestions = patternInfos[2].split("%");
                            }
                        }

                        SpannableString sp = new SpannableString(text);
                        // The prefix is exactly 27 characters, so the first span styles it and the
                        // second styles the next four characters, where the pattern name starts;
                        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                        sp.setSpan(new TextAppearanceSpan(activity, R.style.fontStyle2), 0, 27, 33);
                        sp.setSpan(new TextAppearanceSpan(activity, R.style.fontStyle1), 27, 31, 33);
                        activity.summarySingleText.setText(sp);
                    }
                    activity.summaryAdapter.setItems(patternSuggestions);
                    activity.suggestList.setAdapter(activity.summaryAdapter);
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
                break;

            case 2:
                Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                break;
            }
            // Runs after either message type; the null and isShowing checks leave a missing or
            // already closed dialog untouched.
            if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
        }
    }
}
