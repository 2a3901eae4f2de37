/*
 * Holds one item's learning record: the item id, the index of the last video played, the last
 * checkpoint time, the total length of the resource, and a list of watched spans. Every value is
 * kept as a String. The no-arg constructor sets the three numeric-looking fields to "0" and
 * creates an empty list, so those getters return usable values before anything is set. Each
 * StudyRecordsBean describes one span with a start, an end, a flag and the time the record was
 * produced.
 */
package com.jalnorio.wtyvideoplayerkit.learnrecord.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 段落视频记录
 */
public class MCItemLearnRecordModel {
    /**
     * The constructor gives this field no default, so it stays null until setItemId is called.
     */
    private String itemId;
    private String videoIndex;
    private String studyTime;
    private String resourceTotalTime;
    /**
     * getStudyRecords returns this same list object, so callers that add to the returned list
     * change the model directly.
     */
    private List<StudyRecordsBean> studyRecords;
    public MCItemLearnRecordModel(){
        this.videoIndex = "0";//最后播放到的视频索引
        this.studyTime = "0";//最后的打点时间
        this.resourceTotalTime = "0";//视频总长度
        studyRecords = new ArrayList<>();
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getVideoIndex() {
        return videoIndex;
    }

    public void setVideoIndex(String videoIndex) {
        this.videoIndex = videoIndex;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public String getResourceTotalTime() {
        return resourceTotalTime;
    }

    public void setResourceTotalTime(String resourceTotalTime) {
        this.resourceTotalTime = resourceTotalTime;
    }

    public List<StudyRecordsBean> getStudyRecords() {
        return studyRecords;
    }

    /**
     * Replaces the whole list; passing null makes getStudyRecords return null instead of the empty
     * list the constructor created.
     */
    public void setStudyRecords(List<StudyRecordsBean> studyRecords) {
        this.studyRecords = studyRecords;
    }

    public static class StudyRecordsBean{
        private String startTime;
        private String endTime;
        private String saveStudyTimeFlag;
        private String produceTime; //记录的产生时间

        /**
         * The bean has no no-arg constructor, so every instance is built with all four values
         * given up front.
         */
        public StudyRecordsBean(String startTime, String endTime, String saveStudyTimeFlag, String produceTime) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.saveStudyTimeFlag = saveStudyTimeFlag;
            this.produceTime = produceTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getSaveStudyTimeFlag() {
            return saveStudyTimeFlag;
        }

        public void setSaveStudyTimeFlag(String saveStudyTimeFlag) {
            this.saveStudyTimeFlag = saveStudyTimeFlag;
        }

        public String getProduceTime() {
            return produceTime;
        }

        public void setProduceTime(String produceTime) {
            this.produceTime = produceTime;
        }
    }
}
