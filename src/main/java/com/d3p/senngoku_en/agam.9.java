package com.d3p.senngoku_en;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import java.util.Calendar;
import java.util.Date;

public final class agam {
    public acmn cm;

    //// work define
    private int[] wrk;
    //// for I/O
    public static int[] Gall_Data = { 25,13,12,13,11 };

    public cworkdata workdata;

    //////////////////////////////////////////////////////////////////////////////
    ////  I/O Buffer
    /// Scenario
    public String DemoScript = "";

    //////////////////////////////////////////////////////////////////////////////
    ////  Job Control
    public int job;
    public int nextjob;
    public int[] retjob;

    //////////////////////////////////////////////////////////////////////////////
    ////  Scenario Proccess
    public int stp;
    public int gm_stp;
    public int LoadGameFlg;
    public int SaveFlg;
    public int SelChr;
    private int[] EvtData;

    //// Game Work Table
    public int[] GameWork;
    public String SceFileName;
    public String BUFileName;
    public String BGFileName;
    public String[] SPFileName;

    //////////////////////////////////////////////////////////////////////////////
    ////  Images, Sprites
    private Bitmap[] im;
    private int imcnt;
    private adrw[] dp;
    private int dpcnt;
    //// Button
    LightingColorFilter BtnColFill= new LightingColorFilter(Color.rgb(128,0,0), Color.rgb(0,0,128));


    //////////////////////////////////////////////////////////////////////////////
    ////  Title Construct
    public int[][] Title_adrw_Tbl = {
            {0,   0,   0,   0,  0,1080, 720},  ///  mainimg
            {1,  90, 338,   0,  0, 276,  64}  ///  title text
    };


    //////////////////////////////////////////////////////////////////////////////
    ////  Gallery Construct
    public int[] Gall_TouchTbl = {
            1,2,3,4,5,6,7
    };

    /////////////////////////////////////////////////////////////////////////////////
    ////       Save/Load Menu Construct
    public int[] Save_TouchTbl = {
            1,2,3,4,5,6,7
    };

    //////////////////////////////////////////////////////////////////////////////
    ////  Game Construct
    public int[] Main_TouchTbl = {
            1,2,3,4,5, 7,8,9,10
    };


    //////////////////////////////////////////////////////////////////////////////
    ////
    ////  Title Main process
    ////  stp : 0: Initilize 1: Main 2: Release Work
    public void Title_Main() {
        if (stp == 0) {
            /// Graphics image Pattern Load
            imcnt = 20;
            im = new Bitmap[imcnt];
            cm.getimg(im, 0, 183, 0);
            cm.getimg(im, 1, 43, 0);
            /// Sprite Instance
            dpcnt = 20;
            dp = new adrw[dpcnt];
            /// Sprite define work table
            for (int i = 0; i != Title_adrw_Tbl.length; i++) {
                int[] ad=Title_adrw_Tbl[i];
                int m = ad[0]; int x = ad[1]; int y = ad[2];
                int u = ad[3]; int v = ad[4]; int w = ad[5]; int h = ad[6];
                dp[i] = new adrw(im[m],x,y,u,v,w,h, 0,0);
            }
            /// setup work
            wrk = new int[16];
            /// set touch
            Title_SetTouch();
            playbgm(0);
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp = 1;
        } else if (stp == 1) {
            /// demo script starts after a while without input
            if(cm.java_strlength(DemoScript)!=0) {
                wrk[2]++;
                // 10*16 = 160 calls in step 1. Touches shown here never reset this counter, so the
                // demo starts 160 frames after the title appears.
                if(wrk[2]>=10*16) {
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                    // The demo always runs as character 5 with the demo script as scenario, and
                    // game work is set up before the job switch.
                    SelChr=5;
                    SceFileName=DemoScript;
                    Game_InitGameWork(1);
                    nextjob = 20;
                    stp = 2;
                    return;
                }
            }
            /// Back key check
            if(cm.backkey!=0) {
                // Clearing the key consumes it, so one press is handled once.
                cm.backkey=0;
                cm.fg|=0x400;
            } else {
                /// Touched Object check
                boolean OnDown = false;
                // Touch protocol: 1 stores the touched list index, 2 clears it to -1, and 3
                // (release) acts on whatever index is stored. An action needs a 1 before the 3.
                if (cm.touch_id_inf == 1) {
                    wrk[0] = cm.touch_id_sel;
                } else if (cm.touch_id_inf == 2) {
                    wrk[0] = -1;
                } else if (cm.touch_id_inf == 3) {
                    OnDown = true;
                }
                if(OnDown && wrk[0]!=-1) {
                    /// Menu Procedure
                    if(cm.java_strlength(workdata.PcFName)==0) {
                        nextjob = 25;
                        retjob[25] = 29;
                    } else {
                        nextjob = 29;
                    }
                    play_sysse(0);
                    stp = 2;
                    cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                }
            }
        } else if(stp == 2) {
            // Work is freed only after the fade-out has finished, because the display list below
            // still draws these sprites during the fade.
            if(cm.fadecnt==0) {
                freejob();
                job = nextjob;
            }
        }
        /// Display objects construct
        if(dp!=null) {
            /// image
            cm.dl_set(dp[0]);
            wrk[1]++;
            // 0x17 keeps bits 0-2 and 4, so the result is at most 7 exactly when bit 4 is clear.
            // The title text shows for 16 frames and hides for 16, a 32-frame cycle.
            if((wrk[1]&0x17)<=7) cm.dl_set(dp[1]);
        }
        return;
    }


    //////////////////////////////////////////////////////////////////////////////
    ////
    ////  Gallery Main process
    ////
    public int Gall_SetGallFlg(int selchr, String flgname) {
        int res=0;
        if(selchr>=5) {
            selchr=0;
        }
        int rmax= Gall_Data[selchr];
        int i=0;
        for(; i!=rmax; i++) {
            // A zero from java_strequals is treated as a match. Only the first match is
            // considered.
            if(cm.java_strequals(Gall_FileData[selchr][i], flgname)!=0) continue;
            // Returns 1 only when the flag was newly set. An already set flag returns 0 and
            // nothing is saved. Characters 5 and above use row 0.
            if(workdata.ChkGallFlg(selchr,i)==0) {
                workdata.OnGallFlg(selchr,i);
                SaveWorkData();
                res=1;
            }
            break;
        }
        return res;
    }

    public void Gall_SetTouch() {
        cm.touch_list_clr();
        for (int i = 0; i != Gall_TouchTbl.length; i++) {
            // Touch ids are positions in Gall_TouchTbl, not dp indexes. Id i maps to dp[i+1],
            // which is why the highlight and action code adds 1.
            adrw d = dp[Gall_TouchTbl[i]];
            int w;
            int h;
            if (Gall_TouchTbl[i] >= 1 && Gall_TouchTbl[i] <= 4) {
                /// empty photo slots get no touch area
                if (d.m == null) continue;
                // Unlocked photos carry w/h of 1080x720 and w2/h2 of 300x200, so their touch area
                // must use the w2/h2 size.
                if (d.t == 4) {
                    w = d.w2;
                    h = d.h2;
                } else {
                    w = d.w;
                    h = d.h;
                }
            } else {
                w = d.w;
                h = d.h;
            }
            cm.touch_list_set(d.x, d.y, w, h, i);
        }
        // Rebuilding the list drops any held selection, so a new touch is needed.
        wrk[0] = -1;
    }

    public int Gall_Main() {
        if(stp==0) {
            /// Graphics image Pattern Load
            imcnt = 20;
            im = new Bitmap[imcnt];
            cm.getimg(im, 0, 45, 0);
            cm.getimg(im, 5, 15, 0);
            cm.getimg(im, 6, 47, 0);
            cm.getimg(im, 7, 46, 0);
            /// Sprite Instance
            dpcnt = 20;
            dp = new adrw[dpcnt];
            /// Sprite define work table
            for (int i = 0; i != Gall_adrw_Tbl.length; i++) {
                int[] da=Gall_adrw_Tbl[i];
                int m=da[0]; int x=da[1]; int y=da[2];
                int u = da[3]; int v = da[4]; int w = da[5]; int h = da[6];
                dp[i] = new adrw(im[m], x, y, u, v, w, h, 0,0);
            }
            /// setup Work define
            wrk = new int[16];
            // The page count rounds up at 4 photos per page. For 25 entries, 25/4 = 6, plus 1 for
            // the remainder, gives 7 pages.
            wrk[2]=Gall_Data[SelChr]/4;
            if(Gall_Data[SelChr]%4!=0) wrk[2]++;
            /// paging sprite
            dp[18] = new adrw("",540,660, Color.rgb(255,255,255), Color.rgb(0,0,0) ,2);
            dp[18].f=33;
            dp[18].g=3;
            /// Load Gallery Main images
            Gall_SetGallImg();
            /// Set Touch List Table
            Gall_SetTouch();
            /// Effector
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp = 1;
        } else if(stp==1) {
            if(cm.backkey!=0) {
                play_sysse(1);
                cm.backkey=0;
                cm.fadeinit(1,15,Color.rgb(0,0,0));
                nextjob = 27;
                stp = 2;
            } else {
                /// Touched Object check
                boolean OnDown = false;
                if (cm.touch_id_inf == 1) {
                    wrk[0] = cm.touch_id_sel;
                } else if (cm.touch_id_inf == 2) {
                    wrk[0] = -1;
                } else if (cm.touch_id_inf == 3) {
                    OnDown = true;
                }
                for (int i = 0; i != Gall_TouchTbl.length; i++) {
                    if (i == 0) {
                        if (i == wrk[0]) dp[1].setcolorfill(BtnColFill);
                        else dp[1].setcolorfill(null);
                    }
                    if (i == 1) {
                        if (i == wrk[0]) dp[2].setcolorfill(BtnColFill);
                        else dp[2].setcolorfill(null);
                    }
                    if (i == 2) {
                        if (i == wrk[0]) dp[3].setcolorfill(BtnColFill);
                        else dp[3].setcolorfill(null);
                    }
                    if (i == 3) {
                        if (i == wrk[0]) dp[4].setcolorfill(BtnColFill);
                        else dp[4].setcolorfill(null);
                    }
                    if (i == 4) {
                        if (i == wrk[0]) dp[5].setcolorfill(BtnColFill);
                        else dp[5].setcolorfill(null);
                    }
                    if (i == 5) {
                        if (i == wrk[0]) dp[6].setcolorfill(BtnColFill);
                        else dp[6].setcolorfill(null);
                    }
                    if (i == 6) {
                        if (i == wrk[0]) dp[7].setcolorfill(BtnColFill);
                        else dp[7].setcolorfill(null);
                    }
                }
                if(OnDown && wrk[0]!=-1) {
                    if(wrk[0]>=0 && wrk[0]<=3) {
                        if(dp[wrk[0]+1].m!=null) {
                            // Only unlocked photos open; touching a locked one does nothing.
                            if(dp[wrk[0]+1].t==4) {
                                /// View Gallery
                                play_sysse(0);
                                cm.touch_list_clr();
                                // A single full-screen touch area, so any tap in step 3 closes the
                                // view.
                                cm.touch_list_set(0,0,1080,720,0);
                                // Entry index = page*4 + slot, the same one Gall_SetGallImg used
                                // for the thumbnail.
                                cm.java_strcpy(Gall_FileData[SelChr][wrk[1] * 4 + wrk[0]]);
                                cm.java_strcat("B.jpg");
                                byte[] da=cm.filebuf[1].UnZipData(cm.io_str);
                                cm.getimgmem(im,8,da);
                                adrw d = dp[8];
                                d.m=im[8];
                                wrk[3]=1;
                                stp=3;
                            }
                        }
                    }
                    if(wrk[0]==4) {
                        play_sysse(1);
                        cm.fadeinit(1,15,Color.rgb(0,0,0));
                        nextjob = 27;
                        stp = 2;
                    }
                    if(wrk[0]==5) {
                        // Page 0 has no previous page and the last page (wrk[2]-1) has no next.
                        // The arrows are also not drawn there.
                        if(wrk[1]!=0) {
                            play_sysse(0);
                            wrk[1]--;
                            Gall_SetGallImg();
                            Gall_SetTouch();
                        }
                    }
                    if(wrk[0]==6) {
                        if(wrk[1]!=wrk[2]-1) {
                            play_sysse(0);
                            wrk[1]++;
                            Gall_SetGallImg();
                            Gall_SetTouch();
                        }
                    }
                    // Clears the selection so one release triggers only one action.
                    wrk[0]=-1;
                }
            }
        } else if(stp==2) {
            /// Engine Job Shift
            if(cm.fadecnt==0) {
                freejob();
                job=nextjob;
            }
        } else if(stp==3) {
            // Closing frees im[8] and restores the grid's touch list before returning to step 1.
            if(cm.touch_id_inf == 3) {
                cm.clrimg(im,8);
                dp[8].m=null;
                wrk[3]=0;
                Gall_SetTouch();
                stp=1;
            }
        }
        /// Display objects construct
        if(dp!=null) {
            cm.dl_set(dp[0]);
            // wrk[3] selects the mode: 0 draws the grid, arrows and page label, and 1 draws only
            // the full photo.
            if(wrk[3]==0) {
                for(int i=0;i!=4;i++) {
                    if(dp[i+1].m!=null) {
                        cm.dl_set(dp[i+1]);
                    }
                }
                cm.dl_set(dp[5]);
                /// animation
                wrk[4]++;
                // wrk[4] cycles 0..8, pushing each arrow outward from its table x by 2, 4 or 8
                // pixels for three frames each.
                if (wrk[4]>= 9) wrk[4] = 0;
                int[] da = {2, 2, 2, 4, 4, 4, 8, 8, 8};
                if(wrk[1]!=0) {
                    dp[6].x = Gall_adrw_Tbl[6][1] - da[wrk[4]];
                    cm.dl_set(dp[6]);   /// leftA
                }
                if(wrk[1]!=wrk[2]-1) {
                    dp[7].x = Gall_adrw_Tbl[7][1] + da[wrk[4]];
                    cm.dl_set(dp[7]);   /// rightA
                }
                cm.dl_set(dp[18]);
            }
            if(wrk[3]==1) {
                cm.dl_set(dp[8]);
            }
        }
        return 0;
    }

    public void Gall_SetGallImg() {
        /// delete sprite
        int i=0;
        // All four slots are cleared first, so a short last page leaves the unused slots null.
        // Gall_SetTouch and the draw loop then skip them. For 25 entries, page index 6 starts at
        // entry 24 and fills only slot 1.
        for (; i!=4; i++) {
            cm.clrimg(im, i + 1);
            dp[i + 1].m = null;
        }
        int chrno=SelChr;
        i=wrk[1]*4;
        for (int m=0; m!=4; m++) {
            if(i>= Gall_Data[chrno]) {
                break;
            }
            /// Memo Bitmap & flag set
            if(workdata.ChkGallFlg(chrno, i+0)==0) {
                cm.getimg(im, m + 1, 44, 0);
                adrw d = dp[m + 1];
                d.m=im[m+1];
                d.t=0;
                d.w=300;
                d.h=200;
            } else {
                cm.java_strcpy(Gall_FileData[chrno][i]);
                cm.java_strcat(".jpg");
                byte[] da=cm.filebuf[1].UnZipData(cm.io_str);
                cm.getimgmem(im, m + 1, da);
                adrw d = dp[m + 1];
                d.m=im[m+1];
                d.t=4;
                d.w=1080;
                d.h=720;
                d.w2=300;
                d.h2=200;
            }
            i++;
        }
        // Shows the page as "current/total" with 1-based numbering, e.g. "1/7".
        dp[18].s=(wrk[1]+1)+"/"+wrk[2];
    }

    public void Save_SetTouch() {
        /// Set Touch List Table
        cm.touch_list_clr();
        for (int i = 0; i != Save_TouchTbl.length; i++) {
            adrw d = dp[Save_TouchTbl[i]];
            cm.touch_list_set(d.x, d.y, d.w, d.h, i);
        }
        wrk[0] = -1;
    }

    public int Save_Main() {
        if(stp==0) {
            /// Graphics image Pattern Load
            imcnt = 10;
            im = new Bitmap[imcnt];
            // The background depends on the mode: 48 for save, 49 for load when returning to job
            // 29, and 50 otherwise.
            if(SaveFlg!=0) {    /// save menu
                cm.getimg(im, 0, 48, 0);
            } else if(retjob[28] == 29) {
                cm.getimg(im, 0, 49, 0);
            } else {
                cm.getimg(im, 0, 50, 0);
            }
            cm.getimg(im, 1, 51, 0);
            cm.getimg(im, 2, 15, 0);

            /// Sprite Instance
            dpcnt = 50;
            dp = new adrw[dpcnt];

            /// Sprite define work table
            for (int i = 0; i != Save_adrw_Tbl.length; i++) {
                int[] ad=Save_adrw_Tbl[i];
                int m = ad[0]; int x=ad[1]; int y=ad[2];
                int u = ad[3]; int v = ad[4]; int w = ad[5]; int h = ad[6];
                dp[i] = new adrw(im[m],x,y,u,v,w,h, 0,0);
            }

            /// work init
            wrk = new int[16];

            /// Save/Load menu set
            for(int i=0; i!=6; i++) {
                Save_SetSaveInf(i);
            }
            /// Set Touch List Table
            Save_SetTouch();
            /// Effector
            cm.fadeinit(0, 15, Color.rgb(0, 0, 0));
            stp = 1;
        } else if(stp==1) {
            if(cm.backkey!=0) {
                play_sysse(1);
                cm.backkey=0;
                cm.fadeinit(1,15,Color.rgb(0,0,0));
                wrk[1]=retjob[28];
                stp = 2;
            } else {
                /// Touched Object check
                boolean OnDown = false;
                if (cm.touch_id_inf == 1) {
                    wrk[0] = cm.touch_id_sel;
                } else if (cm.touch_id_inf == 2) {
                    wrk[0] = -1;
                } else if (cm.touch_id_inf == 3) {
                    OnDown = true;
                }
                for (int i = 0; i != Save_TouchTbl.length; i++) {
                    if (i == 0) {
                        if (i == wrk[0]) dp[1].setcolorfill(BtnColFill);
                        else dp[1].setcolorfill(null);
                    }
                    if (i == 1) {
                        if (i == wrk[0]) dp[2].setcolorfill(BtnColFill);
                        else dp[2].setcolorfill(null);
                    }
                    if (i == 2) {
                        if (i == wrk[0]) dp[3].setcolorfill(BtnColFill);
                        else dp[3].setcolorfill(null);
                    }
                    if (i == 3) {
                        if (i == wrk[0]) dp[4].setcolorfill(BtnColFill);
                        else dp[4].setcolorfill(null);
                    }
                    if (i == 4) {
                        if (i == wrk[0]) dp[5].setcolorfill(BtnColFill);
                        else dp[5].setcolorfill(null);
                    }
                    if (i == 5) {
                        if (i == wrk[0]) dp[6].setcolorfill(BtnColFill);
                        else dp[6].setcolorfill(null);
                    }
                    if (i == 6) {
                        if (i == wrk[0]) dp[7].setcolorfill(BtnColFill);
                        else dp[7].setcolorfill(null);
                    }
                }
                if(OnDown && wrk[0]!=-1) {
                    if(wrk[0]>=0 && wrk[0]<=5) {
                        if(SaveFlg!=0) { /// save
                            play_sysse(0);
                            // The slot is kept in wrk[2] while the confirm dialog is open.
                            wrk[2]=wrk[0];
                            cm.showseldialog(cm.st[59], cm.st[82]);
                            stp = 3;
                        } else {
                            // An empty slot returns 0, so nothing plays and the menu stays.
                            if(Save_LoadGameWork(wrk[0])!=0) {
                                play_sysse(0);
                                cm.fadeinit(1, 15, Color.rgb(0, 0, 0));
                                wrk[1] = 20;
                                stp = 2;
                            }
                        }
                    }
                    if(wrk[0]==6) {
                        play_sysse(1);
                        cm.fadeinit(1,15,Color.rgb(0,0,0));
                        wrk[1]=retjob[28];
                        stp = 2;
                    }
                    wrk[0]=-1;
                }
            }
        } else if(stp==2) {
            /// Engine Job Shift
            if(cm.fadecnt==0) {
                /// Returned Number Set
                int realjob=wrk[1];
                freejob();
                // The target job is always returned. For 24, job is left unchanged, so only the
                // return value carries it.
                if(realjob!=24) {
                    job=realjob;
                }
                return realjob;
            }
        } else if(stp==3) {
            // dialogok 1 saves and refreshes that slot's text and 2 cancels. Any other value keeps
            // waiting in step 3.
            if(cm.dialogok==1) {
                Save_SaveGameWork(wrk[2]);
                Save_SetSaveInf(wrk[2]);
                stp = 1;
            } else if(cm.dialogok==2) {
                stp = 1;
            }
        }
        /// Set Table
        if(dp!=null) {
            /// image
            cm.dl_set(dp[0]);
            for(int i=0; i!=6; i++) {     //// menu
                cm.dl_set(dp[i + 1]);
                cm.dl_set(dp[i + 1 + 19]);
                cm.dl_set(dp[i + 1 + 25]);
                cm.dl_set(dp[i + 1 + 31]);
            }
            cm.dl_set(dp[7]);
        }
        return 0;
    }

    public void Save_SaveGameWork(int selno) {
        int[] sg=workdata.SaveGameWork[selno];

        /// Date
        Calendar cl = Calendar.getInstance();
        cl.setTime(new Date(System.currentTimeMillis()));
        GameWork[14]=cl.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added to store 1..12.
        GameWork[15]=cl.get(Calendar.MONTH)+1;
        GameWork[16]=cl.get(Calendar.DATE);
        GameWork[17]=cl.get(Calendar.HOUR_OF_DAY);
        GameWork[18]=cl.get(Calendar.MINUTE);
        /// BackEvent Setup
        GameWork[30]=EvtData[0];
        GameWork[31]=EvtData[1];
        GameWork[32]=EvtData[2];
        GameWork[33]=EvtData[3];
        for(int i=0;i!=80;i++) {
            sg[i]=GameWork[i];
        }
        /// File Name copy
        String[] sl=workdata.SaveFileName[selno];
        sl[0] = SceFileName;
        sl[1] = BUFileName;
        sl[2] = BGFileName;
        for(int i=0; i!=3; i++) {
            sl[i + 3] = SPFileName[i];
        }
        // Each character's value lives at GameWork[character+55] and is mirrored into ChrABL on
        // both save and load.
        workdata.ChrABL[SelChr]=GameWork[SelChr+55];

        SaveWorkData();
        return;
    }

    public int Save_LoadGameWork(int selno) {
        int res=0;
        String s=workdata.SaveFileName[selno][0];
        // A slot counts as used only if its scenario file name is not empty. Otherwise nothing is
        // changed and 0 is returned.
        if(cm.java_strlength(s)!=0) {
            int[] sg=workdata.SaveGameWork[selno];
            for(int i=0;i!=80;i++) {
                GameWork[i]=sg[i];
            }
            /// Filename Access
            String[] sl=workdata.SaveFileName[selno];
            SceFileName = sl[0];
            BUFileName = sl[1];
            BGFileName = sl[2];
            for(int i=0; i!=3; i++) {
                SPFileName[i] = sl[i + 3];
            }
            // The character is taken from GameWork[0], so it must be restored after the copy.
            SelChr=GameWork[0];
            workdata.ChrABL[SelChr]=GameWork[SelChr+55];

            LoadGameFlg = 1;
            // gm_stp 0 with LoadGameFlg set makes the game step restart from its loaded state.
            gm_stp = 0;
            res = 1;
        }
        return res;
    }

    public void Save_SetSaveInf(int slotno) {
        String s=workdata.SaveFileName[slotno][0];
        adrw bd= dp[slotno+1];
        if(dp[slotno+1+19]==null) {
            for(int i=0; i!=3; i++) {
                int m=i*6+slotno;
                // Text sprites are made once, when slot 0's first line is still null. Index = i*6
                // + slotno + 20, so dp[20..25] hold names, dp[26..31] dates and dp[32..37] ability
                // lines, spaced 36 pixels apart.
                dp[m + 1 + 19] = new adrw("", bd.x + 10, bd.y + 20 + (28 - cm.fhT) / 2 - cm.faT + i * 36,
                        Color.rgb(0, 0, 0), 4);
                dp[m + 1 + 19].f = 2;
            }
        }
        if(cm.java_strlength(s)!=0) {
            int[] sg=workdata.SaveGameWork[slotno];
            adrw d=dp[slotno+1+19];
            // The name table has 3 entries per character and the script table 5 per entry, with
            // Lang picking the language column. The two are joined by a full-width space.
            cm.java_strcpy(ChrNameTbl[sg[0]*3+workdata.Lang]);
            cm.java_strcat("\u3000");
            cm.java_strcat(ScriptTbl[sg[20]*5+2+workdata.Lang]);
            d.s=cm.io_str;
            d=dp[slotno+1+25];
            int y=sg[14];
            int m=sg[15];
            int dd=sg[16];
            int h=sg[17];
            int mi=sg[18];
            s=String.format("%4d/%02d/%02d %02d:%02d", y, m, dd, h, mi);
            d.s=s;
            // Character 5 gets no ability line.
            if(sg[0]!=5) {
                d=dp[slotno+1+31];
                GM_MakeABLStr(sg[0], sg[sg[0]+55]);
                d.s=cm.io_str;
            }
        }
        return;
    }

    public void Main_SetTouch() {
        cm.touch_list_clr();
        for (int i = 0; i != Main_TouchTbl.length; i++) {
            adrw d = dp[Main_TouchTbl[i]];
            // Without ProFlg only dp[2] gets a touch area. Its id stays 1, its position in the
            // table.
            if(workdata.ProFlg!=0 || Main_TouchTbl[i]==2) {
                if (d.t == 4) {
                    cm.touch_list_set(d.x, d.y, d.w2, d.h2, i);
                } else {
                    cm.touch_list_set(d.x, d.y, d.w, d.h, i);
                }
            }
        }
        wrk[0] = -1;
    }
}
