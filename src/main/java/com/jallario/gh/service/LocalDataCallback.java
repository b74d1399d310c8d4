package com.jallario.gh.service;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.JsonBean;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.CacheManager;

/**
 * Reply to one record upload. Status 1 marks the record uploaded and saves it as type 17. Every
 * status then moves to the next record not yet uploaded and uploads it. When the list is exhausted, member syncing
 * continues.
 */
class LocalDataCallback implements ApiCallback {
   final UpdateLocalDataService service;

   LocalDataCallback(UpdateLocalDataService service) {
      this.service = service;
   }

   /**
    * Assumes localRecords still holds the just-uploaded record at currentIndex.
    */
   public void onResponse(int status, Object response) {
      switch(status) {
      case 1:
         this.service.localRecords.get(this.service.currentIndex).setUploaded(true);
         // records are cached under the account (CacheManager.addRecord)
         CacheManager.getInstance(this.service.getApplicationContext()).updateBean(UserPrefs.getInstance(this.service.getApplicationContext()).getUserAccount(), 17, (JsonBean)this.service.localRecords.get(this.service.currentIndex));
         this.service.uploadNextPending();
         break;
      case 2:
         this.service.uploadNextPending();
         break;
      default:
         this.service.uploadNextPending();
      }

      // All records uploaded: continue with the next member
      if(this.service.currentIndex >= this.service.localRecords.size()) {
         this.service.currentIndex = 0;
         // currentMemberId is null only while the logged-in user is handled. The first exhaustion
         // therefore loads the account list and starts at memberIndex 0; later ones advance to the
         // next member.
         if(this.service.currentMemberId == null) {
            this.service.memberList = CacheManager.getInstance(this.service.getApplicationContext()).getAccountList();
         } else {
            this.service.memberIndex++;
         }

         this.service.syncNextMember();
      }

   }
}
