package com.calnovan.hio.data.repository

import com.calnovan.hio.api.CompanyDiskApi
import com.calnovan.hio.api.PersonalDiskApi
import com.calnovan.hio.data.net.ApiManager
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.disk.CloudSearchFileDTO
import com.calnovan.hio.data.disk.CloudSearchList
import com.calnovan.hio.data.disk.CloudSearchListData
import com.calnovan.hio.data.disk.CompanyDiskFileSearchDTO
import com.calnovan.hio.data.disk.CompanyDiskFileSearchData
import io.reactivex.disposables.Disposable

/**
 * Turns personal and company disk search responses into one row type, CloudSearchListData, so both
 * can share the same list display.
 */
class CloudSearchModel {


    /**
     * 获取文件列表
     */
    fun getFileList(searchListDTO: CloudSearchFileDTO, callBack: ResultCallback<List<CloudSearchListData>>): Disposable {
        // The API call is wrapped by nextApiToken before callBack, so the mapping to display rows
        // runs inside that pipeline.
        val observable = ApiManager.instance.create(PersonalDiskApi::class.java)
                .searchFile(searchListDTO)
                .map { getFileContent(it, searchListDTO) }
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(observable), callBack)
    }

    /**
     * Maps each personal-disk hit field by field and stamps the request's searchWord on every row.
     * A null data or null list gives an empty list, never null.
     */
    private fun getFileContent(response: ApiResponse<CloudSearchList>, dto: CloudSearchFileDTO): List<CloudSearchListData> {
        val list: MutableList<CloudSearchListData> = arrayListOf()

        response.data?.list?.let {
            var model: CloudSearchListData
            for (index in it.indices) {
                model = CloudSearchListData(it[index].fileExtendName,
                        it[index].fileName,
                        it[index].updateDate,
                        it[index].updatePersonName,
                        it[index].fileFullName,
                        it[index].remark,
                        it[index].createPersonId,
                        it[index].parentId,
                        it[index].url,
                        it[index].sid,
                        it[index].fileSize,
                        it[index].createPersonName,
                        it[index].fileType,
                        it[index].updatePersonId,
                        it[index].createDate,
                        dto.searchWord)
                list.add(model)
            }
        }
        return list
    }


    /**
     * 获取公司的文件列表(公司文件）
     */
    fun getCompanySearchFileList(searchListDTO: CompanyDiskFileSearchDTO, callBack: ResultCallback<List<CloudSearchListData>>): Disposable {
        val observable = ApiManager.instance.create(CompanyDiskApi::class.java)
                .searchFile(searchListDTO)
                .map {
                    getCompanyFileContent(it, searchListDTO)
                }
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(observable), callBack)
    }

    /**
     * Company results lack the person fields and url, so those slots get empty strings. projectId
     * and isPreview are passed only from this path.
     */
    private fun getCompanyFileContent(response: ApiResponse<CompanyDiskFileSearchData>, dto: CompanyDiskFileSearchDTO): List<CloudSearchListData> {
        val list: MutableList<CloudSearchListData> = arrayListOf()

        // When data or its list is null the result is an empty list, which lets callers treat "no
        // results" and "no data" alike.
        response.data?.list?.let {
            var model: CloudSearchListData
            for (index in it.indices) {
                model = CloudSearchListData(it[index].fileExtendName,
                        it[index].fileName,
                        it[index].updateDate,
                        "",
                        it[index].fileFullName,
                        it[index].remark,
                        "",
                        it[index].parentId,
                        "",
                        it[index].sid,
                        it[index].fileSize,
                        "",
                        it[index].fileType,
                        "",
                        it[index].createDate,
                        dto.searchWord,
                        it[index].projectId,
                        it[index].isPreview)
                list.add(model)
            }
        }
        return list
    }

}
