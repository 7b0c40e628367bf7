/*
 * Builds a two-level tree of groups and children from a JSON list bundled as an app asset, and
 * publishes it through groups. loadGroups picks the asset by type and reads it whole with
 * readAssetFile. It parses the text with Gson into JsonTreeEntity items and turns each one into a
 * GroupNode that holds a ChildNode for each of its children.
 */
package com.solvelin.bsmonitoring.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.solvelin.base.BaseViewModel;
import com.solvelin.bsmonitoring.entity.JsonTreeChildEntity;
import com.solvelin.bsmonitoring.entity.JsonTreeEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChildNode;
import unnamed.GroupNode;
import unnamed.MonitoringRepository;
import unnamed.ObservableValue;
import unnamed.TreeNode;

public class ActionEventViewModel extends BaseViewModel<MonitoringRepository> {
    public ObservableValue<String> title = new ObservableValue<>();
    public MutableLiveData<List<TreeNode>> groups = new MutableLiveData<>();

    public ActionEventViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Reads a whole asset into one string. On IOException it returns whatever was read up to that
     * point, which may be empty. The stream is closed either way.
     */
    public final String readAssetFile(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        // 获取AssetManager实例
        AssetManager assetManager = context.getAssets();
        // 打开指定的文件输入流
        // 使用BufferedReader来读取输入流中的数据
        try (InputStream inputStream = assetManager.open(fileName);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            // 遍历文件中的每一行，并将内容追加到StringBuilder中
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line terminators and none are added back, so the lines are
                // joined directly. The JSON parse that follows does not depend on them.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // 捕获异常并打印堆栈信息
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    /**
     * type 0 reads the asset named medicine, and any other value reads the one named Insulin. The
     * tree is published with postValue, so this method can be called off the main thread.
     */
    public void loadGroups(int type) {
        String assetsFileName = type == 0 ? "medicine" : "Insulin";
        String strJson = readAssetFile(getApp(), assetsFileName);
        List<JsonTreeEntity> jsonTreeEntities = GsonUtils.fromJson(strJson, new TypeToken<List<JsonTreeEntity>>() {
        }.getType());
        List<TreeNode> entityList = new ArrayList<>();
        // Group order and child order follow the JSON arrays, and each group gets its own fresh
        // child list.
        for (JsonTreeEntity jsonTreeEntity : jsonTreeEntities) {
            List<TreeNode> child = new ArrayList<>();
            for (JsonTreeChildEntity jsonChild : jsonTreeEntity.getChilds()) {
                child.add(new ChildNode(jsonChild.getChildName(), jsonChild.getChildSecondaryName()));
            }
            entityList.add(new GroupNode(child, jsonTreeEntity.getGroupName()));
        }
        groups.postValue(entityList);
    }
}
