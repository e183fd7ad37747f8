/*
 * Publishes an article in two phases: it uploads each media resource one at a time through
 * ResourceUploader, then sends a create-article request listing the server ids it collected. State
 * is kept on the shared ArticleRequestCache. Its status moves from sending to success or failed
 * and is persisted with update() after each change. Outcomes also go to the application's publish
 * listener when one is set. The upload chain is driven by callbacks: each finished upload removes
 * its resource from the list and starts the next one from the end, and an empty list triggers
 * createArticle. totalBytes is never reset, so a second publishOrUpload on the same instance adds
 * the file sizes again.
 */
package com.torderio.cn.productzone.util;

import com.torderio.cn.productzone.api.ApiSubscriber;
import android.content.Context;
import android.text.TextUtils;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FileHasher;
import com.torderio.cn.productzone.api.MimeTypeResolver;
import com.torderio.cn.productzone.api.ResourceUploader;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.ArticleRequestCache;
import com.torderio.cn.productzone.model.CreateS3AuthRequest;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.article.CreateArticleRequest;
import com.torderio.cn.productzone.model.article.CreateArticleResponse;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.Resource_Table;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ArticlePublisher {
    /**
     * Working list of resources still to upload; the reference is kept, not copied, so removing
     * finished items shrinks the caller's list too.
     */
    private List<Resource> resources;
    private String title;

    private ArticleRequestCache requestCache;

    /**
     * totalResources is fixed when the chain starts; uploadedCount rises by one per finished
     * upload, and both are passed to onUploadProgress.
     */
    private int totalResources = 0;
    private int uploadedCount = 0;

    /**
     * for progress calculating
     */
    private long totalBytes = 0;
    /**
     * uploadedBytes sums the byte counts reported by every upload, measured against totalBytes;
     * lastProgress holds the last whole percent sent so the listener only hears about changes.
     */
    private long uploadedBytes = 0;
    private int lastProgress = 0;

    /**
     * context is not used. The cache is marked as sending and persisted at once, so that status is
     * stored before startPublish is ever called.
     */
    public ArticlePublisher(Context context, List<Resource> resources, String title, ArticleRequestCache requestCache) {
        this.resources = resources;
        this.title = title;
        this.requestCache = requestCache;
        requestCache.setStatus("article_upload_cache_sending");
        requestCache.update();
    }

    /**
     * The first video's cover path as it was before publishing; onError puts it back on every
     * Video because uploadResource overwrites their cover URL with coverUrlCache.
     */
    public String originalCoverUrl;

    /**
     * Adds the cover image of the first video as an extra resource to upload.
     */
    private void prepareVideoCover() {
        // The request id is added, as a string, to the application's pending list on every call,
        // even when there is no video.
        MainApplication.getInstance().getPendingList().add(requestCache.getId() + "");
        for (Resource res : resources) {
            // Only the first Video gets a cover resource; the loop breaks right after it.
            if (res.getType().equals("Video")) {
                originalCoverUrl = res.getCoverUrl();

                Resource item = new Resource();
                File file = new File(res.getCoverUrl());

                String contentHash = null;
                // If hashing the cover file fails, the method returns without adding a cover and
                // publishing goes on without one.
                try {
                    contentHash = FileHasher.sha256(res.getCoverUrl());
                } catch (Exception e) {
                    return;
                }

                MediaModel model = BitmapUtil.getMediaModel(res.getCoverUrl());

                item.setHeight(model.getHeight());
                item.setWidth(model.getWidth());
                item.setType("VideoCover");
                item.setURI(res.getCoverUrl());
                item.setRequesting(true);
                item.setDuration(0);
                item.setAid(requestCache.getId());
                item.setText("");
                item.setContentHash(contentHash);
                // Length and hash are stored as strings; uploadResource turns the length back into
                // a number with Long.parseLong.
                item.setContentLength(file.length() + "");
                item.setContentType(MimeTypeResolver.getMimeType(file));
                // Placeholder key; uploadResource replaces a VideoCover's key with a fresh random
                // one before upload.
                item.setObjectKey(UUID.randomUUID().toString());

                item.setStatus("upload_cache_init");

                item.addToUploadList(resources);
                break;
            }
        }
    }

    /**
     * Entry point: the listener is told that publishing began, then the upload-or-create logic
     * runs.
     */
    public void startPublish() {
        if (MainApplication.getInstance().getArticlePublishListener() != null) {
            MainApplication.getInstance().getArticlePublishListener().onPublishStart();
        }
        publishOrUpload();
    }

    public void publishOrUpload() {
        // Runs first so the cover resource exists before the upload check and the byte total.
        prepareVideoCover();
        boolean needUpload = needsUpload();
        if (title != null) {
            requestCache.setTitle(title);
        }
        requestCache.update();
        LogUtil.logWarn(MainApplication.appName, "mArticleRequestCache.update()=========");
        if (needUpload) {
            LogUtil.logWarn(MainApplication.appName, "publishArticle uploadFiles =====================");
            // Text resources have no file; other URIs are sized with File.length, which gives 0
            // for a missing file, and a URI that can't build a File is skipped by the catch.
            for (Resource resource : resources) {
                if (!resource.getType().equals("Text")) {
                    try {
                        totalBytes += new File(resource.getURI()).length();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            if (resources != null && resources.size() > 0) {
                totalResources = resources.size();
                // Uploads start from the last element and each completion calls uploadResource on
                // the new last element, so the list is worked from back to front.
                uploadResource(resources.get(resources.size() - 1));
            }
        } else {
            // Nothing to upload, so the article is created straight away.
            createArticle();
        }
    }

    /**
     * Builds the create request from the profile, from the location and activity data kept on the
     * cache, and from the resource ids gathered during upload. The request's own title is an empty
     * string while the title goes onto the cache. A null nickname or avatar is sent as an empty
     * string, and the price is fixed at 0.
     */
    public void createArticle() {
        ProfileBean profile = MainApplication.getInstance().getProfile2();
        CreateArticleRequest createArticleRequest = new CreateArticleRequest();
        createArticleRequest.setTitle("");
        createArticleRequest.setDisplayName(profile.getNickName() == null ? "" : profile.getNickName());
        createArticleRequest.setAvatarUrl(profile.getAvatarUrl() == null ? "" : profile.getAvatarUrl());
        createArticleRequest.setResourceIds(getResourceIds());
        createArticleRequest.setPrice("0");
        createArticleRequest.setLatitude(requestCache.getLatitude());
        createArticleRequest.setLongitude(requestCache.getLongitude());
        createArticleRequest.setGeoLocation(requestCache.getGeoLocation());
        createArticleRequest.setCurrentCity(requestCache.getCurrentCity());
        createArticleRequest.setActivityId(requestCache.getActivityId());
        createArticleRequest.setActivityName(requestCache.getActivityName());
        createArticleRequest.setUGCDownLoad(requestCache.getUGCDownLoad());

        if (title != null) {
            requestCache.setTitle(title);
        }
        requestCache.update();
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().createArticle(createArticleRequest),
                new ApiSubscriber<CreateArticleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logVerbose(MainApplication.appName, "文章发布失败");
                        // On error the failed status is persisted, and the listener gets the
                        // resources still in the list along with the title and cache.
                        requestCache.setStatus("article_upload_cache_faild");
                        requestCache.update();
                        if (MainApplication.getInstance().getArticlePublishListener() != null) {
                            MainApplication.getInstance().getArticlePublishListener().onPublishArticleFailed(resources, title, requestCache);
                        }
                    }

                    @Override
                    public void onNext(CreateArticleResponse articleResponse) {
                        LogUtil.logVerbose(MainApplication.appName, "文章发布成功");
                        // The server's article id and the success status are persisted together in
                        // one update.
                        requestCache.setArticleId(articleResponse.getArticleId());
                        requestCache.setStatus("article_upload_cache_success");
                        requestCache.update();
                        if (MainApplication.getInstance().getArticlePublishListener() != null) {
                            MainApplication.getInstance().getArticlePublishListener().onPublishArticleSuccess(resources, title, requestCache);
                        }
                    }
                }
        );
    }

    /**
     * Returns true as soon as one resource has a non-blank id; an empty list gives false, which
     * sends publishOrUpload straight to createArticle.
     */
    public boolean needsUpload() {
        boolean needUpload = false;
        for (Resource resource : resources) {
            if (!StringUtil.isBlank(resource.getId())) {
                needUpload = true;
                break;
            }
        }
        return needUpload;
    }

    public void uploadResource(Resource resource) {
        Resource item = resource;

        // Audio durations go from milliseconds to whole seconds with Math.rint, which rounds
        // halves to even: 2600 ms gives 3 and 2500 ms gives 2. A Video takes coverUrlCache as its
        // cover, which is set only once a VideoCover upload finishes and is null before that.
        if (item.getType().equals("Audio"))
            item.setDuration((int) Math.rint(Integer.valueOf(item.getDuration()) / 1000.0));
        else if (item.getType().equals("Video"))
            item.setCoverUrl(coverUrlCache);

        if (item.getType().equals("Video")) {
            LogUtil.logVerbose(MainApplication.appName, item.getId() + ":::" + item.getCoverUrl());
        }
        boolean isTextType = false;
        if (item.getType().equals("Text")) {
            isTextType = true;
        }

        CreateS3AuthRequest request = new CreateS3AuthRequest();
        if (!isTextType) {
            request.setHeight(item.getHeight() + "");
            request.setWidth(item.getWidth() + "");
            request.setDuration(item.getDuration() + "");

            // The length is sent only when the string is non-null, non-empty and not the literal
            // text null; any other non-numeric text would make parseLong throw.
            if (item.getContentLength() != null && !TextUtils.isEmpty(item.getContentLength()) && !"null".equals(item.getContentLength())) {
                request.setContentLength(Long.parseLong(item.getContentLength()));
            }

            // Image-like types get a new key. Thumbnail becomes a UUID plus @280x280.png. Picture
            // and VideoCover become a UUID plus the old key's extension, or jpg when it has none.
            // BGCInUGC uses its BGC article id instead. The chosen key is written back to the
            // item, while other types keep their own key.
            if (item.getType().equals("Picture")
                    || item.getType().equals("BGCInUGC")
                    || item.getType().equals("VideoCover")
                    || item.getType().equals("Thumbnail")) {
                String objectKey;
                if (item.getType().equals("Thumbnail")) {
                    objectKey = UUID.randomUUID().toString() + "@280x280.png";
                } else {
                    String extesion = StorageUtil.getFileExtension(item.getObjectKey());
                    extesion = StringUtil.isEmpty(extesion) ? "jpg" : extesion;
                    objectKey = UUID.randomUUID().toString() + "." + extesion;
                }
                if (item.getType().equals("BGCInUGC")) {
                    request.setObjectKey(item.getBGCArticleId());
                } else {
                    request.setObjectKey(objectKey);
                }
                item.setObjectKey(request.getObjectKey());
            } else {
                request.setObjectKey(item.getObjectKey());
            }
            request.setVideoCover(item.getCoverUrl());
            request.setContentHash(item.getContentHash());
        }
        request.setResourceType(item.getType());
        request.setContentType(item.getContentType());
        if (!TextUtils.isEmpty(item.getText())) {
            request.setText(item.getText());
        }
        final boolean isText = isTextType;
        // Text items upload no file, so the uploader gets a null File.
        new ResourceUploader(false,
                null,
                isText ? null : new File(item.getURI()),
                new ResourceUploader.UploadCallback() {
                    @Override
                    public void onUploadComplete(String resourceUrl, String id) {
                        // The old id is swapped for the server id inside the comma-separated list,
                        // e.g. a,b with a uploaded as x becomes x,b; with no list yet it becomes
                        // just the new id.
                        if (requestCache.getResIds() != null) {
                            requestCache.setResIds(requestCache.getResIds().replace(resource.getId(), id));
                        } else {
                            requestCache.setResIds(id);
                        }
                        requestCache.update();
                        // item and resource are the same object, so these steps must read
                        // resource.getId() before setId replaces it with the server id, or the
                        // removal and database delete would look for the new id.
                        removeResource(resource.getId());
                        DbManager.getInstance().deleteWhere(Resource.class, new SQLCondition[]{Resource_Table.Id.eq(resource.getId())});
                        item.setURI(resourceUrl);
                        item.setId(id);
                        item.setRequesting(false);
                        item.setStatus("upload_cache_success");
                        item.save();
                        // Remembering the uploaded cover URL lets a later Video upload send it as
                        // its cover.
                        if (resource.getType().equals("VideoCover")) {
                            coverUrlCache = resourceUrl;
                        }

                        uploadedCount++;
                        // An empty list means every upload finished, so the article is created;
                        // otherwise the next upload starts, keeping uploads strictly one at a
                        // time.
                        if (resources.size() == 0) {
                            createArticle();
                        } else {
                            uploadResource(resources.get(resources.size() - 1));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failed upload ends the chain: no further uploads start, and resources
                        // already uploaded stay removed from the list.
                        requestCache.setStatus("article_upload_cache_faild");
                        requestCache.update();
                        // Undoes the cover swap made in uploadResource, so each Video points at
                        // its original cover path again.
                        for (Resource r : resources) {
                            if (r.getType().equals("Video")) {
                                r.setCoverUrl(originalCoverUrl);
                            }
                        }
                        if (MainApplication.getInstance().getArticlePublishListener() != null) {
                            MainApplication.getInstance().getArticlePublishListener().onPublishArticleFailed(resources, title, requestCache);
                        }
                    }

                    @Override
                    public void onBytesUploaded(long bytesCount) {
                        uploadedBytes += bytesCount;
                        // Whole percent of all bytes sent so far, e.g. 3 MB of 12 MB gives 25; the
                        // listener is called only when this number changes.
                        int progress = (int) ((uploadedBytes * 1.0f / totalBytes) * 100);

                        if (progress != lastProgress) {
                            lastProgress = progress;
                            if (MainApplication.getInstance().getArticlePublishListener() != null) {
                                MainApplication.getInstance().getArticlePublishListener().onUploadProgress(uploadedCount, progress, totalResources);
                            }
                        }
                    }
                },
                request);
    }

    /**
     * Removes the first resource with a matching id; breaking right after remove keeps the
     * for-each from going on over the changed list.
     */
    public void removeResource(String id) {
        for (Resource r : resources) {
            if (r.getId().equals(id)) {
                resources.remove(r);
                break;
            }
        }
    }

    /**
     * Cover URL returned by the last finished VideoCover upload, read by uploadResource for Video
     * items.
     */
    private String coverUrlCache;

    /**
     * Splits the cache's comma-separated ids in order; null gives an empty list, and an empty
     * string gives a list holding one empty string.
     */
    public List<String> getResourceIds() {
        List<String> receivedResourceIds = new ArrayList<>();

        if (requestCache.getResIds() != null) {
            String[] rids = requestCache.getResIds().split(",");
            for (String s : rids) {
                receivedResourceIds.add(s);
            }
        }
        return receivedResourceIds;
    }
}
